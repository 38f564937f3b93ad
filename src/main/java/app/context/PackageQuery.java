package app.context;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class PackageQuery{
    protected final Context context;

    /**
     * Create a PackageQuery
     * @param context the Android context
     */
    public PackageQuery( Context context ) { this.context = context; }

    /**
     * Retrieve information from package manager of installed package.
     * @param flags convey addition option flags
     * @return information from package manager.
     */
    public ApplicationInfo getApplicationInfo( String pkg, int flags ) throws PackageManager.NameNotFoundException {
        // Throws NameNotFoundException when the package is not installed, and on API 30 and later
        // also when it is not visible to this app.
        return context.getPackageManager().getApplicationInfo(pkg, flags);
    }

    /**
     * Retrieve information from package manager of installed package.
     * @return information from package manager.
     */
    public CharSequence getApplicationLabel( String pkg ) throws PackageManager.NameNotFoundException {
        // Looks up the package with flags 0 only to obtain its label, so the same
        // NameNotFoundException rules apply.
        return context.getPackageManager().getApplicationLabel(context.getPackageManager().getApplicationInfo(pkg, 0));
    }

    /**
     * Retrieve information from package manager of installed package.
     * @param pkg name of the package
     * @param flags convey addition option flags
     * @return information from package manager.
     */
    public PackageInfo getPackageInfo(String pkg, int flags) throws PackageManager.NameNotFoundException{
        // Same not-found behaviour as the other lookups; flags are passed through unchanged.
        return context.getPackageManager().getPackageInfo(pkg, flags);
    }
}
