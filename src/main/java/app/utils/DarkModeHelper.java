/*
 * Reads the night-mode bits of the activity's current configuration and, when they say dark,
 * inverts the RGB part of colors for display.
 */
package app.utils;

import android.app.Activity;
import android.content.res.Configuration;
import android.util.Log;

public abstract class DarkModeHelper {
    public static boolean isDarkMode(Activity activity) {
        int nightModeFlags = activity.getResources().getConfiguration().uiMode &
                               Configuration.UI_MODE_NIGHT_MASK;

       switch (nightModeFlags)
        {

            case Configuration.UI_MODE_NIGHT_YES:
                Log.d("EECAL","DarkHelper : dark mode");
                return true;

            // There is no return here, so this case falls through to the default and yields false,
            // as an undefined mode does.
            case Configuration.UI_MODE_NIGHT_NO:
                Log.d("EECAL","DarkHelper : ligh mode");

            case Configuration.UI_MODE_NIGHT_UNDEFINED:
            default: return false;
        }
    }

    public static boolean isLightMode(Activity activity) {
        return ! isDarkMode(activity);
    }

    /**
     * reverse color if dark mode.
     * @param activity
     * @param lightColor color for light mode
     * @return inverse light color (dark mode) (Note: Alpha unchanged)
     */
    public static int adaptColor(Activity activity,int lightColor) {
        if (isLightMode(activity)) {
            return lightColor;
        }
        // Each RGB channel becomes 255 minus itself and alpha is copied back, e.g. 0x80203040
        // gives 0x80DFCFBF.
        int darkColor = 0x00FFFFFF - (lightColor & 0x00ffffff);
        darkColor |= (lightColor & 0xff000000);
        Log.d("EECAL","light color : " + String.format("%08X",lightColor));
        Log.d("EECAL","dark color : " + String.format("%08X",darkColor));
        return darkColor;
    }
}
