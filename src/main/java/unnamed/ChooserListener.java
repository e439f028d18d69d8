/*
 * Callbacks for one chosen file, a chosen path, or several chosen files.
 */
package unnamed;

public interface ChooserListener {

    void onFileChosen(PickedFile pickedFile);

    void onPathChosen(String path);

    void onFilesChosen(PickedFileList pickedFileList);
}
