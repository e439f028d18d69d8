/*
 * Base for file choosers: it keeps the host, request code and multiple flag, and reads the target
 * folder name from ChooserPrefs during construction. Intents are launched for a result, and a
 * context is looked up, from the first host set, checked in the order activity, support fragment,
 * platform fragment. Output paths come from FilePathProvider under the external folder named by
 * folderName, and storeFilePath keeps a chosen path in filePath.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import java.io.File;

public abstract class FileChooserBase {

    static final String TAG = "FileChooserBase";
    protected String filePath;
    protected boolean multiple;
    protected Activity activity;
    protected Fragment fragment;
    protected android.app.Fragment platformFragment;
    protected int requestCode;
    protected boolean finished;
    protected Bundle savedState;
    protected String folderName;

    /**
     * Only the activity host is set here, so launchIntent and getContext use it whenever it is
     * non-null.
     */
    public FileChooserBase(Activity activity, int requestCode, boolean multiple) {
        this.activity = activity;
        this.requestCode = requestCode;
        this.multiple = multiple;
        loadFolderName(activity.getApplicationContext());
    }

    /**
     * Throws only when the folder neither exists nor can be created and the path is not a
     * directory.
     */
    protected void ensureFolder() throws ChooserException {
        final File file = new File(StorageUtils.getExternalFolderPath(folderName));
        boolean success = file.exists() || file.mkdirs();
        if (!success && !file.isDirectory()) {
            throw new ChooserException("Error creating directory: " + file);
        }
    }

    @SuppressLint("NewApi")
    protected void launchIntent(Intent intent) {
        // If no host is set, nothing is launched and no error is raised.
        if (activity != null) {
            activity.startActivityForResult(intent, requestCode);
        } else if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode);
        } else if (platformFragment != null) {
            platformFragment.startActivityForResult(intent, requestCode);
        }
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    protected void storeFilePath(String filePath) {
        this.filePath = filePath;
        if(filePath.matches("https?://\\w+\\.googleusercontent\\.com/.+")) {
            this.filePath = filePath;
        }
        if (filePath.startsWith("file://")) {
            this.filePath = filePath.substring(7);
        }
    }

    @SuppressLint("NewApi")
    protected Context getContext() {
        Context context = null;
        if (activity != null) {
            context = activity.getApplicationContext();
        } else if (fragment != null) {
            context = fragment.getActivity().getApplicationContext();
        } else if (platformFragment != null) {
            context = platformFragment.getActivity().getApplicationContext();
        }
        return context;
    }

    private void loadFolderName(Context context) {
        ChooserPrefs prefs = new ChooserPrefs(context);
        this.folderName = prefs.getFolderName();
    }

    /**
     * For example, folder "bichooser" and extension "jpg" give the external storage path, then
     * "/bichooser/", then the current time in milliseconds, then ".jpg".
     */
    protected String buildFilePath(String folderName, String outputFileExtension) {
        return FilePathProvider.getInstance().buildPath(folderName, outputFileExtension);
    }

    /**
     * Builds a file-scheme Uri from a plain filesystem path.
     */
    protected Uri toUri(String path) {
        return Uri.fromFile(new File(path));
    }

    public void markFinished() {
        this.finished = true;
    }


}
