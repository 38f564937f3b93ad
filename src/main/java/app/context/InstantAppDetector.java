package app.context;

import android.content.Context;

import platform.ApiLevel;

public abstract class InstantAppDetector {
	private static Context cachedAppContext;
	private static Boolean cachedResult;

	/**
	 * Returns true if the app is running as an instant app. The result is cached per application context.
	 * @param context Context
	 * @return boolean
	 */
	public static synchronized boolean isInstantApp(Context context) {
		Context appContext = context.getApplicationContext();

		// The cache is keyed by the identity of the application context, so a different
		// application context always triggers a fresh check.
		if (cachedAppContext != null && cachedResult != null && cachedAppContext == appContext) {
			return cachedResult.booleanValue();
		}

		// Cleared first so a stale value from another context can never be returned if the check
		// below fails.
		cachedResult = null;

		if (ApiLevel.isAtLeastOreo()) {
			cachedResult = context.getApplicationContext().getPackageManager().isInstantApp();
		} else {
			try {
				// Below Oreo the answer depends only on whether this runtime class can be loaded
				// through the app's class loader.
				context
						.getClassLoader().loadClass("com.google.android.instantapps.supervisor"
						+ ".InstantAppsRuntime");
				cachedResult = Boolean.TRUE;
			} catch (ClassNotFoundException cnfe) {
				cachedResult = Boolean.FALSE;
			}
		}
		cachedAppContext = appContext;
		return cachedResult.booleanValue();
	}
}
