/*
 * Sets an activity up to draw behind the system bars. The root view is padded by the bar insets,
 * while a separate top view takes the status bar height. The navigation bar is made transparent,
 * the status bar gets the app's colour, and icon colours are picked for each bar. Nothing happens
 * when the activity has no view with the root id.
 */
package app.ui;

import android.app.Activity;
import android.os.Build;
import android.view.Window;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;

public abstract class AppUtils {
	public static void applyEdgeToEdge(Activity a) {
		if (a.findViewById(app.ui.IdsManager.rootView) == null)
			return;

		ViewCompat.setOnApplyWindowInsetsListener((a.findViewById(app.ui.IdsManager.rootView)), (v, insets) -> {
			Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars() | WindowInsetsCompat.Type.navigationBars());
			// Top padding stays 0 because the status bar height goes on the topInset view instead;
			// left, right and bottom take the combined system and navigation bar insets.
			v.setPadding(systemBars.left, 0, systemBars.right, systemBars.bottom);

			Insets statusBars = insets.getInsets(WindowInsetsCompat.Type.statusBars());
			// topInset is not checked for null, so the layout must contain it whenever a root view
			// exists.
			a.findViewById(app.ui.IdsManager.topInset).setPadding(0, statusBars.top, 0, 0);

			// Returning CONSUMED stops the insets from reaching child views, so they don't pad
			// themselves a second time.
			return WindowInsetsCompat.CONSUMED;
		});
		Window w= a.getWindow();
		w.setStatusBarColor(a.getResources().getColor(android.R.color.transparent));
		w.setNavigationBarColor(a.getResources().getColor(android.R.color.transparent));

	    // In light mode the status bar gets dark icons, and in dark mode light ones.
	    WindowCompat.getInsetsController(a.getWindow(), a.getWindow().getDecorView()).setAppearanceLightStatusBars(!app.ui.DarkModeHelper.isDarkMode(a));

				int currentSdk = Build.VERSION.SDK_INT;
				// This replaces the transparent status bar colour set just above.
				a.getWindow().setStatusBarColor(a.getResources().getColor(app.ui.ColorIds.colorStatusBar));
				if (currentSdk >= Build.VERSION_CODES.M) {
					a.getWindow().getDecorView().setSystemUiVisibility(0);
				}

				// Navigation bar icons are drawn light whatever the night mode.
				WindowCompat.getInsetsController(a.getWindow(), a.getWindow().getDecorView()).setAppearanceLightNavigationBars(false);

				if (currentSdk >= Build.VERSION_CODES.Q) {
					// On Q and later this stops the system from adding a contrast scrim behind the
					// transparent navigation bar.
					a.getWindow().setNavigationBarContrastEnforced(false);
				}
	}

}
