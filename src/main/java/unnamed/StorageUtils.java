/*
 * Gives the absolute path of a folder directly under external storage.
 */
package unnamed;

import android.os.Environment;

import java.io.File;

public class StorageUtils {

    public static String getExternalFolderPath(String folderName) {
        File externalStorage  = Environment.getExternalStorageDirectory();
        File file = new File(externalStorage.getAbsolutePath() + File.separator + folderName);
        // Tries to create a missing folder; the path is returned either way.
        if (!file.exists()) {
            file.mkdirs();
        }
        return file.getAbsolutePath();
    }

}
