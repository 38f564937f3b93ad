/*
 * Writes a Bitmap to a file path as PNG and reports the outcome as a status code.
 */
package app.utils;

import android.graphics.Bitmap;

import java.io.FileOutputStream;
import java.io.IOException;

public abstract class ImageFile {
    /**
     * Save a bitmap as PNG
     * @return 0 : success, -1: fail
     */
    public static int save(String path, Bitmap bitmap) {
        // Try-with-resources closes the stream whether compression ends normally or throws.
        try (FileOutputStream out = new FileOutputStream(path)) {
            // PNG is lossless, so the quality value 100 does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            return 0;
        } catch (IOException e) {
            e.printStackTrace();
            return -1;
        }
    }
}
