package app.ui;

import android.app.Activity;
import android.content.res.Configuration;
import android.util.Log;

public abstract class DarkModeHelper {

	/**
	 * Returns true only for UI_MODE_NIGHT_YES; UI_MODE_NIGHT_NO and any other masked value give false.
	 */
	public static boolean isDarkMode(Activity a) {
		int mask = a.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
		if (mask != Configuration.UI_MODE_NIGHT_NO)
			if (mask != Configuration.UI_MODE_NIGHT_YES)
				return false;
			else Log.d("quad_app", "DarkHelper : dark mode");
		else {
			Log.d("quad_app", "DarkHelper : light mode");
			return false;
		}
		return true;
	}

}
