package app.remote;

import android.os.Build;

abstract class AndroidVersionCheck {

    static boolean isAtLeastTiramisu() {
        // API level 33 is Android 13.
        return Build.VERSION.SDK_INT >= 33;
    }
}
