/*
 * Compares Build properties, a set of file paths and the installing package against fixed markers,
 * and returns the first hit as a DetectionResult. runChecks drives the checks in a fixed order
 * (installer, then Build properties, then file paths) and stops at the first non-zero code. Every
 * marker literal goes through StringUtil.reverse before use, so the text compared is the reverse
 * of what is written. The public static code fields are shared by every instance and rewritten on
 * each runChecks call.
 */
package app.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import java.io.File;

public class EmulatorDetector {
    /**
     * These starting values hold only until runChecks runs; it overwrites every code with 0x4D51
     * through 0x4D5A, so callers see those values afterwards.
     */
    public static int codeProduct = 60001;
    public static int codeFingerprint = 60002;
    public static int codeManufacturer = 60003;
    public static int codeModel = 60004;
    public static int codeHardware = 60005;
    public static int codeBoard = 60006;
    public static int codeBrand = 60007;
    public static int codeDevice = 60008;
    public static int codeFile = 60009;
    public static int codeInstaller = 60010;


    public EmulatorDetector() {
    }

    /**
     * Tests Build fields one group at a time and returns at the first match, so only one code is
     * reported even if several fields match; null fields are skipped.
     */
    private DetectionResult checkBuildProps() {

        DetectionResult r = new DetectionResult();

        //product
        String product = Build.PRODUCT;
        if (product != null) {
            String firstMarker = StringUtil.reverse("xobv");
            String secondMarker = StringUtil.reverse("kds");
            String thirdMarker = StringUtil.reverse("xon");
            if (product.contains(firstMarker) || product.contains(secondMarker) || product.contains(thirdMarker)) {
                r.set("Build_product",codeProduct );
                return r;
            }
        }

        //    fingerprint
        String fingerprint = android.os.Build.FINGERPRINT;
        if (fingerprint != null) {
            String firstMarker = StringUtil.reverse("syek-tset");
            String secondMarker = StringUtil.reverse("syek-ved");
            String thirdMarker = StringUtil.reverse("cireneg");
            // The first two markers must end the fingerprint, while the third may appear anywhere
            // in it.
            if (fingerprint.endsWith(firstMarker) || fingerprint.endsWith(secondMarker) || fingerprint.contains(thirdMarker)) {
                r.set("Build_fingerprint", codeFingerprint);
                return r;
            }
        }
        //  manufacturer
        String manufacturer = Build.MANUFACTURER;
        if (manufacturer != null) {
            String marker = StringUtil.reverse("noitomyneG");
            // Manufacturer must match exactly, including case.
            if ( manufacturer.equals(marker) ) {
                r.set("Build_mfg", codeManufacturer);
                return r;
            }
        }
        //    model
        String model = android.os.Build.MODEL;
        if (model != null) {
            String firstMarker = StringUtil.reverse("kds_elgoog");
            String secondMarker = StringUtil.reverse("x4diord");
            String thirdMarker = StringUtil.reverse("rotalumE");
            String fourthMarker = StringUtil.reverse("diordnA");
            // Only the second marker is tested against the lowercased model, which makes that one
            // test case-insensitive; the others are case-sensitive.
            if (model.contains(firstMarker) || model.toLowerCase().contains(secondMarker) || model.contains(thirdMarker) ||
                    model.contains(fourthMarker)) {
                r.set("Build_model", codeModel);
                return r;
            }
        }
        //    hardware
        String hardware = android.os.Build.HARDWARE;
        if (hardware != null) {
            String firstMarker = StringUtil.reverse("hsifdlog");
            String secondMarker = StringUtil.reverse("68xobv");
            String thirdMarker = StringUtil.reverse("xon");
            // As with model, only the last marker is compared against a lowercased value.
            if (hardware.contains(firstMarker) || hardware.contains(secondMarker) || hardware.toLowerCase().contains(thirdMarker)) {
                r.set("Build_hw", codeHardware);
                return r;
            }
        }
        //    board
        String board = android.os.Build.BOARD;
        if (board != null) {
            String marker = StringUtil.reverse("xon");
            if (board.contains(marker)) {
                r.set("Build_board", codeBoard);
                return r;
            }
        }
        //    brand
        String brand = android.os.Build.BRAND;
        if (brand != null) {
            String marker = StringUtil.reverse("cireneg");
            if (brand.contains(marker)) {
                r.set("Build_brand", codeBrand);
                return r;
            }
        }
        //    device
        String device = android.os.Build.DEVICE;
        if (device != null) {
            String marker = StringUtil.reverse("cireneg");
            if (device.contains(marker)) {
                r.set("Build_device", codeDevice);
                return r;
            }
        }
        // No field matched, so the result keeps code 0.
        return r;
    }

    private DetectionResult checkFiles() {
        DetectionResult r = new DetectionResult();
        String[] input = {"dyneg/tekcos/ved/", "dyneg_dnabesab/tekcos/ved/", "dumeq/tekcos/ved/", "epip_umeq/ved/",
                "cr.68x_diordna.dtneveu", "porp.68x", "cr.68x_MVtt.dtneveu", "cr.68x_MVtt.tini", "68x_MVtt.batsf",
                "68xobv.batsf", "cr.68xobv.tini", "cr.68xobv.dtneveu", "ydna.batsf", "cr.ydna.dtneveu", "xon.batsf",
                "cr.xon.tini", "cr.xon.dtneveu"
        };
        String filename;
        File locate;
        // The loop does not stop at the first existing path; later hits set the same label and
        // code again, so one hit or many give the same result.
        for (int i = 0; i < input.length; i++) {
            filename = StringUtil.reverse(input[i]);
            locate = new File(filename);
            if (locate.exists()) {
                r.set("Build_file",codeFile );
            }
        }
        return r;
    }

    private DetectionResult checkInstaller(Context ctx) {
        //    Installer indicator
        DetectionResult r = new DetectionResult();
        String str_installer = "null";
        PackageManager pm = ctx.getPackageManager();
        String installer = pm.getInstallerPackageName(ctx.getPackageName());
        // A null installer is replaced by the text "null", which then counts as a mismatch instead
        // of throwing in compareTo.
        if (installer != null) str_installer = installer;
        String expectedInstaller = StringUtil.reverse("gnidnev.diordna.moc");
        // Any installer other than the reversed expected name sets codeInstaller.
        if (str_installer.compareTo(expectedInstaller) != 0) {
            r.set("Build_installer", codeInstaller);
        }
        return r;
    }

    /**
     * Main function. check all the method and return result
     *
     * @param ctx                 app context
     * @param bIgnore_inst_source skip the installer check
     * @return detection result; its code is 0 when nothing was detected
     */
    public DetectionResult runChecks(Context ctx, boolean bIgnore_inst_source) {

        // These are reassigned on every call, so the codes returned are these values, e.g. a
        // product match yields 0x4D51 (19793).
        codeProduct = 0x4D51;
        codeFingerprint = 0x4D52;
        codeManufacturer = 0x4D53;
        codeModel = 0x4D54;
        codeHardware = 0x4D55;
        codeBoard = 0x4D56;
        codeBrand = 0x4D57;
        codeDevice = 0x4D58;
        codeFile = 0x4D59;
        codeInstaller = 0x4D5A;


        //codes
        DetectionResult r1, r2, r3;
        r1 = new DetectionResult();
        // When bIgnore_inst_source is true, the installer check is skipped entirely.
        if (bIgnore_inst_source == false) {
            //    Installer indicator
            r1 = checkInstaller(ctx);
            if (r1.getCode() != 0) {
                return r1;
            }
        }

        //Check build line by line
        r2 = checkBuildProps();
        if (r2.getCode() != 0) {
            return r2;
        }

        //check file
        r3 = checkFiles();
        if (r3.getCode() != 0) {
            return r3;
        }
        // This is reached whether or not the file check found anything, so the result here carries
        // codeFile or 0.
        return r3;
    }
}
