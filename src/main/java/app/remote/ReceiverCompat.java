package app.remote;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.core.content.ContextCompat;

public abstract class ReceiverCompat extends ContextCompat {
    public static Intent registerReceiverCompat(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        // On API 33 and later, flag 2 is RECEIVER_EXPORTED, and the inner check always yields 2
        // here. Older versions pass no flags.
        if (AndroidVersionCheck.isAtLeastTiramisu())
            return context.registerReceiver(receiver, filter, true != AndroidVersionCheck.isAtLeastTiramisu() ? 0 : 2);
        else
            return context.registerReceiver(receiver, filter);
    }
}
