/*
 * Robolectric tests for the emulator check and dark-mode color adaptation. The first test sets
 * build values and an installer name and expects a result code from runChecks. It then undoes them
 * one at a time: the installer result wins over the build results, and the code drops to 0 once
 * both build values are plain. The second test expects a color unchanged in light mode and with
 * only its RGB channels inverted in night mode.
 */
package app.utils;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

@RunWith(RobolectricTestRunner.class)
public class DeviceRulesTest {
    @Test
    public void emulatorChecksInstallerThenBuildThenFiles() {
        Context c = RuntimeEnvironment.getApplication();
        EmulatorDetector d = new EmulatorDetector();
        ShadowBuild.setProduct("a" + StringUtil.reverse("kds"));
        ShadowBuild.setModel(StringUtil.reverse("rotalumE"));
        // With both build values matching, the boolean argument alone changes the code.
        assertEquals(0x4D5A, d.runChecks(c, false).getCode());
        assertEquals(0x4D51, d.runChecks(c, true).getCode());
        c.getPackageManager().setInstallerPackageName(c.getPackageName(), StringUtil.reverse("gnidnev.diordna.moc"));
        assertEquals(0x4D51, d.runChecks(c, false).getCode());
        ShadowBuild.setProduct("p");
        assertEquals(0x4D54, d.runChecks(c, false).getCode());
        ShadowBuild.setModel("m");
        assertEquals(0, d.runChecks(c, false).getCode());
    }

    @Test
    public void adaptColorInvertsRgbOnlyInDarkMode() {
        Activity light = Robolectric.buildActivity(Activity.class).setup().get();
        assertEquals(0x80202020, DarkModeHelper.adaptColor(light, 0x80202020));
        RuntimeEnvironment.setQualifiers("+night");
        Activity dark = Robolectric.buildActivity(Activity.class).setup().get();
        // Each RGB byte 0x20 becomes 0xFF - 0x20 = 0xDF, while the alpha 0x80 is kept.
        assertEquals(0x80DFDFDF, DarkModeHelper.adaptColor(dark, 0x80202020));
    }
}
