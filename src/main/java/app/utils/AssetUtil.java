package app.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.content.FileProvider;

import com.norritec.partial_fraction.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public abstract class AssetUtil {


  /**
   * Copy an asset to a file
   * @param ctx Context
   * @param src source asset filename
   * @param dst destination filename
   * @return 0 : success, -1: fail
   */

  public static int copyAsset(Context ctx, String src, String dst)
  {
    int ret = -1;
    byte[] buffer = new byte[1024];

    // Empty names fail at once with -1, and no file is created.
    if ((src.length() == 0) || (dst.length() == 0)) return -1;

    File file = new File(dst);

    // An existing destination file is truncated and overwritten. Both streams close on failure too.
    try (InputStream in = ctx.getAssets().open(src);
         OutputStream out = new FileOutputStream(file)) {

      int read = 0;
      // Stops when read reports no more bytes, and copies only the bytes actually read each time.
      while((read = in.read(buffer)) > 0) {
        out.write(buffer, 0, read);
      }
      ret = 0;
    } catch (FileNotFoundException e) {
      ret = -1;
      e.printStackTrace();
    }catch (IOException e) {
      ret = -1;
      e.printStackTrace();
    }

    return ret;
  }

  public static void shareFile(Context ctx, String filepath){
    Intent intent = new Intent(Intent.ACTION_SEND);
    File f = new File(filepath);

    // The authority must match a FileProvider declared for this app, and the file must lie under
    // one of its configured paths, otherwise getUriForFile throws IllegalArgumentException.
    Uri apkURI = FileProvider.getUriForFile(ctx, "com.example.partial_fraction.myfileprovider", f);
    intent.setDataAndType( apkURI, "*/*");
    intent.putExtra(Intent.EXTRA_STREAM, apkURI);
    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);           //give read access to received uri
    ctx.startActivity(Intent.createChooser(intent, "Share file using"));
  }

  public static String getAppVersionInfo(Context ctx) {
    String manufacturer = Build.MANUFACTURER;
    String model = Build.MODEL;
    String androidVer = Build.VERSION.RELEASE;
    String verName = "";
    try {
      PackageInfo pInfo = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0);
      verName = pInfo.versionName;
    } catch (PackageManager.NameNotFoundException ex) {
      // When the lookup fails, the version part stays empty and the string is still built.
      Log.v("get version", ex.getMessage());
    }
    String str_info;
    // Produces "<app name> v<version> (<maker>_<model>, V<release>)".
    str_info = ctx.getString(R.string.app_name) + " v" + verName + " (" + manufacturer + "_" + model + ", V" + androidVer + ")";
    return str_info;
  }

  /**
   * Check if assert exist
   * @param path path to the asset
   * @return true: asset exist
   */
  public static boolean assetExists(Context ctx, String path){
    AssetManager am = ctx.getAssets();
    InputStream in = null;
    try {
      in = am.open(path);
      in.close();
      return true;
    } catch (Exception ex) {
      ex.printStackTrace();
      return false;
    }
  }
}
