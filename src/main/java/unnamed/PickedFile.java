/*
 * Holds a chosen file's path, title and MIME type; only the path can be read back through this
 * class.
 */
package unnamed;

public class PickedFile extends BaseItem {

    private String path;
    private String title;
    private String mimeType;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

}
