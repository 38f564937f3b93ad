/*
 * Estimates the physical screen diagonal from the display's pixel counts and densities.
 */
package app.ui;

import android.app.Activity;
import android.util.DisplayMetrics;

public abstract class DeviceUtils {
    /**
     * Diagonal of the screen in inches
     */
    public static double getScreenInches(Activity activity) {
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        // Each side uses the density of its own axis. For example, 1080 px at 400 dpi is 2.7 in
        // and 1920 px is 4.8 in, giving sqrt(2.7² + 4.8²) ≈ 5.51 in.
        double x = dm.widthPixels / (double) dm.xdpi;
        double y = dm.heightPixels / (double) dm.ydpi;
        return Math.sqrt(x * x + y * y);
    }
}
