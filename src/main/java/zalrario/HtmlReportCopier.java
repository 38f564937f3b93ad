/*
 * Copies a fixed set of report assets (stylesheets, scripts, a sample page and a background image)
 * from the app's assets into a shared folder. A version number kept in shared preferences skips
 * the copy once the current set is in place.
 */
package zalrario;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import app.utils.AssetUtil;
import app.utils.FileUtil;

// Purpose : Copy html file to share folder if necessary
// Method  : When version is different, copy from asset

public class HtmlReportCopier {
    final String logTag = "EECAL";
    /**
     * Raising this value makes the next call copy every file again, because the stored number no
     * longer matches.
     */
    final int jqueryVersion = 3;
    final String prefKey = "PF_JQUERY_VER_FOR_COPY";

    public void copyJqueryIfNeeded(Context ctx, String share_folder) {
        String src_prefix = "html_report/";
        String filename = "";

        // When the sample page is absent the copy always runs, whatever version is stored.
        if (FileUtil.fileExists(share_folder + "/pf_eg1.htm") == false) {
            // no exist, for new installation
            Log.d(logTag, "copy_jquery_to_share_if_necessary: pf_eg1=not exist");
        } else {
            int version = getCopiedVersion(ctx);
            if (version == jqueryVersion) {
                Log.d(logTag, "copy_jquery_to_share_if_necessary: not copy");
                return;
            } else {
                Log.d(logTag, "copy_jquery_to_share_if_necessary:  copy");
            }
        }
        final String[] fileList = {
                "formula.css", "formula_math.css", "jqmath-0.4.0.css", "jqmath-0.4.0.js", "jqmath-etc-0.4.0.min.js", "jquery-3.4.1.min.js",
                "jscurry-0.3.0.js", "jscurry-0.3.0.min.js", "pf_eg1.htm", "img_notebook_paper.png",
        };

        // Paths are joined with "/", so share_folder is expected without a trailing separator.
        for (int i = 0; i < fileList.length; i++) {
            filename = fileList[i];
            String src_path = src_prefix + filename;
            String target_path = share_folder + "/" + filename;
            AssetUtil.copyAsset(ctx, src_path, target_path);
        }
        // Storing the version after the loop is what lets later calls return early while
        // pf_eg1.htm exists.
        setCopiedVersion(ctx, jqueryVersion);

    }

    public int getCopiedVersion(Context ctx) {
        SharedPreferences preferences = ctx.getSharedPreferences("pref", Context.MODE_PRIVATE);
        // Falls back to 0 when nothing was stored, which differs from jqueryVersion and so forces
        // a copy.
        int version = preferences.getInt(prefKey, 0);
        return version;
    }


    public void setCopiedVersion(Context ctx, int version) {
        SharedPreferences preferences = ctx.getSharedPreferences("pref", Context.MODE_PRIVATE);
        // commit writes synchronously, so the version is persisted before this method returns.
        preferences.edit().putInt(prefKey, version).commit();
    }
}
