/*
 * Prepares an activity for edge-to-edge drawing. An insets listener on the R.id.main view pads it
 * by the system and navigation bars and moves the status-bar height onto R.id.appbar. The window's
 * bar colors and icon appearance are then set, some steps only on certain API levels. It returns
 * at once when the layout has no R.id.main, and asks DarkModeHelper which status-bar icon style to
 * use.
 */
package app.utils;

import android.app.Activity;
import android.os.Build;
import android.view.Window;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowCompat;

import com.norritec.partial_fraction.R;

public abstract class ActivityUtil {
    /**
     * Edge to edge for the activity
     * @param activity used activity
     */
    public static void applyEdgeToEdge(Activity activity) {
        if (activity.findViewById(R.id.main)==null) return;

        //Edge to edge
        ViewCompat.setOnApplyWindowInsetsListener(activity.findViewById(R.id.main), (v, insets) -> {
            // Left, right and bottom padding come from the combined bar insets, and the top
            // padding of main stays 0 because the app bar below takes the status-bar height
            // instead. The layout must also contain R.id.appbar, since that lookup is used without
            // a null check.
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars() | WindowInsetsCompat.Type.navigationBars());
            v.setPadding(systemBars.left, 0, systemBars.right, systemBars.bottom);

            Insets statusBar = insets.getInsets(WindowInsetsCompat.Type.statusBars());
            activity.findViewById(R.id.appbar).setPadding(0, statusBar.top, 0, 0);
            // Returning CONSUMED keeps child views from receiving these insets again.
            return WindowInsetsCompat.CONSUMED;
        });

        Window win = activity.getWindow();
        win.setStatusBarColor(activity.getResources().getColor(android.R.color.transparent));
        win.setNavigationBarColor(activity.getResources().getColor(android.R.color.transparent));
        // <!-- For light/dark mode -->
        WindowCompat.getInsetsController(activity.getWindow(), activity.getWindow().getDecorView()).setAppearanceLightStatusBars(!DarkModeHelper.isDarkMode(activity));

        final int version = Build.VERSION.SDK_INT;
        // statusBarColor attribute only available on Android 5.0 (API 21)
        if(version >= Build.VERSION_CODES.LOLLIPOP) {
            // On API 21 and up this replaces the transparent status-bar color set above.
            activity.getWindow().setStatusBarColor(activity.getResources().getColor(R.color.colorPrimaryDark));
        }

        // LIGHT_STATUS_BAR flag only available on Android 6.0 (API 23)
        if(version >= Build.VERSION_CODES.M) {
            activity.getWindow().getDecorView().setSystemUiVisibility(0);
        }

        // <!-- For navigation bar -->
        WindowCompat.getInsetsController(activity.getWindow(), activity.getWindow().getDecorView()).setAppearanceLightNavigationBars(false);
        if (version >= Build.VERSION_CODES.Q) {
            activity.getWindow().setNavigationBarContrastEnforced(false);
        }
    }
}
