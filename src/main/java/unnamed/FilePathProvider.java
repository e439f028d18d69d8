/*
 * Lazily created singleton that builds output file paths named by the current time from
 * TimeProvider.
 */
package unnamed;

import android.util.Log;

import java.io.File;

public class FilePathProvider {

    private static FilePathProvider instance;
    private String pathOverride;
    static String TAG = "FilePathProvider";

    private FilePathProvider() {

    }

    public String buildPath(String folderName, String outputFileExtension) {
        // A set override is returned as is, ignoring the folder and extension.
        if (pathOverride != null) {
            Log.d(TAG, "File path set. We return: " + pathOverride);
            return pathOverride;
        }
        // A time value of 1000 with extension "png" gives the folder path, a separator, then
        // "1000.png".
        return StorageUtils.getExternalFolderPath(folderName) + File.separator + TimeProvider.getInstance().getTimeMillis() + "." + outputFileExtension;
    }

    public static FilePathProvider getInstance() {
        if (instance == null) {
            instance = new FilePathProvider();
        }
        return instance;
    }

}
