/*
 * Turns the platform release string into a number made of its first two parts.
 */
package app.utils;

import android.content.Context;
import android.os.Build;

public abstract class AndroidVersion {
    /**
     * Android release as a number, e.g. "7.1.2" gives 7.1
     */
    public static double get(Context ctx) {
        String[] parts = Build.VERSION.RELEASE.split("\\.");
        // A release with a single part, such as "14", is used whole and gives 14.0; 0 is passed as
        // the fallback for text that does not parse.
        String ver = (parts.length > 1) ? parts[0] + "." + parts[1] : parts[0];
        return NumberParser.parseDoubleOrDefault(ver, 0);
    }
}
