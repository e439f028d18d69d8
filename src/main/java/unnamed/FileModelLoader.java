/*
 * Loads File models by turning each file into a file Uri and delegating to the Uri loader with the
 * same width and height.
 */
package unnamed;

import android.net.Uri;

import java.io.File;

public class FileModelLoader<T> implements ModelLoader<File, T> {
    private final ModelLoader<Uri, T> uriLoader;

    public FileModelLoader(ModelLoader<Uri, T> uriLoader) {
        this.uriLoader = uriLoader;
    }

    @Override
    public LoadResult<T> load(File model, int width, int height) {
        return uriLoader.load(Uri.fromFile(model), width, height);
    }

}
