/*
 * Callbacks for one picked file, several picked files, or a picked path.
 */
package unnamed;

public interface PickCallback {
    void onFilePicked(PickedFile file);

    void onFilesPicked(PickedFileList files);

    void onPathPicked(String path);

}
