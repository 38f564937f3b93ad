/*
 * Reports whether the device runs Android 8.0 (API 26) or later.
 */
package platform;

import android.os.Build;

public abstract class ApiLevel {

    public static boolean isAtLeastOreo() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }
}
