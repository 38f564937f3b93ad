package platform;

import android.os.Build;

public abstract class ApiLevel {

    public static boolean isAtLeastOreo() {
        // API level 26 is Android 8.0.
        return Build.VERSION.SDK_INT >= 26;
    }
}
