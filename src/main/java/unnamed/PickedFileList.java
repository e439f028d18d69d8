/*
 * Collects PickedFile entries in insertion order; duplicates and nulls are accepted.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class PickedFileList {

    private List<PickedFile> files = new ArrayList<>();

    public PickedFileList() {
    }

    public void addFile(PickedFile pickedFile) {
        files.add(pickedFile);
    }


}
