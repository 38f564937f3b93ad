package app.remote;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.core.content.ContextCompat;

public abstract class ReceiverCompat extends ContextCompat {
    public static Intent registerReceiverCompat(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        // On API 33 and later the receiver is registered as exported. Older versions pass no flags.
        if (AndroidVersionCheck.isAtLeastTiramisu())
            return context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
        else
            return context.registerReceiver(receiver, filter);
    }
}
