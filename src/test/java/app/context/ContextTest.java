/*
 * Robolectric tests for the instant-app check and a package lookup helper. The first test shows
 * that the answer is cached per application context. Changing the package flags after the first
 * call does not change the answer for the same app. A context whose application context is itself
 * gets a fresh check. The second test installs a package info in the shadow package manager. It
 * checks that lookups by name return that package's info and label, and that an unknown name
 * raises NameNotFoundException.
 */
package app.context;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager.NameNotFoundException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ContextTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void instantAppAnswerIsCachedPerApplicationContext() {
        assertFalse(InstantAppDetector.isInstantApp(app));
        // PRIVATE_FLAG_INSTANT
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.privateFlags |= 1 << 7;
        // Still false although the flag is now set, because the first call stored the result for
        // this application.
        assertFalse(InstantAppDetector.isInstantApp(app));
        // Returning itself makes this wrapper its own application context, so it is looked up as a
        // separate cache entry.
        Context other = new ContextWrapper(app) {
            public Context getApplicationContext() {
                return this;
            }
        };
        assertTrue(InstantAppDetector.isInstantApp(other));
    }

    @Test
    public void packageQuery() throws Exception {
        PackageInfo info = new PackageInfo();
        info.packageName = "t.pkg";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = "t.pkg";
        info.applicationInfo.nonLocalizedLabel = "Tee";
        shadowOf(app.getPackageManager()).installPackage(info);
        PackageQuery q = new PackageQuery(app);
        assertEquals("t.pkg", q.getPackageInfo("t.pkg", 0).packageName);
        assertEquals("t.pkg", q.getApplicationInfo("t.pkg", 0).packageName);
        assertEquals("Tee", q.getApplicationLabel("t.pkg").toString());
        assertThrows(NameNotFoundException.class, () -> q.getPackageInfo("t.none", 0));
        assertThrows(NameNotFoundException.class, () -> q.getApplicationInfo("t.none", 0));
        assertThrows(NameNotFoundException.class, () -> q.getApplicationLabel("t.none"));
    }
}
