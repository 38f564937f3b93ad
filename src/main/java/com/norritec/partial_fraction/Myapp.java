/*
 * Keeps the system locale at start-up and the banner data, and creates the work, export and html
 * folders under the app's files directory. It also decides, from the stored purchase state,
 * whether the free version and its banner apply.
 */
package com.norritec.partial_fraction;

import android.app.Application;
import android.content.Context;

import com.norritec.data2.JsonJLCPCBData_fm;

import java.util.Locale;

import app.utils.FileUtil;
import app.utils.PrefsHelper;

public class Myapp extends Application {
    public Locale systemLocale;
    public JsonJLCPCBData_fm bannerData;

    @Override
    public void onCreate() {
        super.onCreate();
        // Taken in onCreate, before any screen exists, so it holds the locale the device started
        // with.
        systemLocale = Locale.getDefault();
        bannerData = new JsonJLCPCBData_fm(this);
        FileUtil.createFolder(getWorkFolder());
        FileUtil.createFolder(getExportFolder());
        FileUtil.createFolder(getHtmlFolder());
    }

    public String getWorkFolder() {
        // The folders are plain paths under getFilesDir, and onCreate creates them on each start.
        return getFilesDir() + "/work";
    }

    public String getExportFolder() {
        return getFilesDir() + "/export";
    }

    public String getHtmlFolder() {
        return getFilesDir() + "/html";
    }

    /**
     * Free version while the app's product is not bought (saved by billing.PurchaseStore)
     */
    public boolean isFreeVersion() {
        // Reads the key that PurchaseStore writes for the SkuCatalog id. With nothing stored, the
        // default 0 means free; any other value, such as PurchaseStore's 1, means bought.
        return PrefsHelper.getIntPref(this, "sku_partial_fraction", 0) == 0;
    }

    public boolean isBannerEnabled() {
        // The banner shows only when the app is the free version and bannerData.adsEnabled is also
        // set.
        return isFreeVersion() && bannerData.adsEnabled;
    }

    public void openBannerAd(Context ctx) {
        bannerData.openUrl(ctx);
    }

    public void onBannerClick(Context ctx) {
        openBannerAd(ctx);
    }
}
