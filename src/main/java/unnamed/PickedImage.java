/*
 * getFilePath returns the path that ImagePicker.submit set.
 */
package unnamed;

/**
 * A picked picture; its file path is the local copy or the file that was picked.
 */
public class PickedImage extends PickedFile {

    public String getFilePath() {
        return getPath();
    }
}
