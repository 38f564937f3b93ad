/*
 * Writes a string to a file path as UTF-8 bytes, replacing any existing content, and returns a
 * status code.
 */
package fileio;

import android.content.Context;

import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

public abstract class TextFileWriter {
    /**
     * Write a text file (UTF-8)
     * @return 0 : success, -1: fail
     */
    public static int write(Context ctx, String path, String text) {
        try (FileOutputStream out = new FileOutputStream(path)) {
            // Naming UTF-8 here keeps the bytes independent of the device's default charset.
            out.write(text.getBytes(StandardCharsets.UTF_8));
            return 0;
        } catch (IOException e) {
            e.printStackTrace();
            return -1;
        }
    }
}
