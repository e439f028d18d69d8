package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;

import java.io.BufferedOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Picks a picture from the gallery. choose() starts the pick; submit() turns the returned Uri into
 * a local file path and hands it to the listener.
 */
public class ImagePicker extends FileChooserBase {

    private ImagePickerListener listener;

    public ImagePicker(Activity activity, int requestCode, boolean multiple) {
        super(activity, requestCode, multiple);
    }

    public void setListener(ImagePickerListener listener) {
        this.listener = listener;
    }

    /**
     * Clears the finished mark of an earlier pick.
     */
    public void prepare() {
        finished = false;
    }

    /**
     * Readies the chooser folder and starts the gallery for requestCode. Returns the file path
     * that was set, so a new instance can be given it again.
     */
    public String choose() throws ChooserException {
        ensureFolder();
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        try {
            launchIntent(intent);
        } catch (ActivityNotFoundException e) {
            throw new ChooserException(e);
        }
        return filePath;
    }

    /**
     * Takes the gallery's result. A file Uri is used as it is; a content Uri is copied into the
     * chooser folder under the extension of its MIME type.
     */
    public void submit(int requestCode, Intent data) {
        markFinished();
        try {
            Uri uri = data.getData();
            if ("content".equals(uri.getScheme())) {
                storeFilePath(copyToFolder(uri));
            } else {
                storeFilePath(uri.getPath());
            }
            PickedImage image = new PickedImage();
            image.setPath(filePath);
            listener.onImagePicked(image);
        } catch (ChooserException e) {
            listener.onError(e.getMessage());
        }
    }

    private String copyToFolder(Uri uri) throws ChooserException {
        ContentResolver resolver = getContext().getContentResolver();
        String path = null;
        InputStream in = null;
        OutputStream out = null;
        try {
            in = resolver.openInputStream(uri);
            IoUtils.checkStream(uri.toString(), in);
            String mimeType = resolver.getType(uri);
            path = buildFilePath(folderName, mimeType.substring(mimeType.indexOf('/') + 1));
            out = new BufferedOutputStream(new FileOutputStream(path));
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) > 0) {
                out.write(buffer, 0, read);
            }
        } catch (IOException e) {
            throw new ChooserException(e);
        } finally {
            IoUtils.close(in);
            IoUtils.closeStream(out);
        }
        return path;
    }
}
