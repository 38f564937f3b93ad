package app.utils;

import android.util.Log;

import java.io.File;

public abstract class FileUtil {

	// true -> file exist
	// false -> file does not exist
	public static boolean fileExists(String path) {
		File f = new File(path);
		return f.exists();
	}

	// create a folder
	public static boolean createFolder(String folder_path) {
		// mkdirs also creates missing parents. An existing path returns true even if it is a file.
		File f = new File(folder_path);
		String sub_folder = f.toString();
		if (!f.exists()) {
			if (f.mkdirs() == false) {
				return false;
			} else {
				Log.v("CSDCard", "Create a folder " + folder_path);
			}
		}

		return true;
	}
}
