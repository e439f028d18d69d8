/*
 * Helpers that turn stream-closing failures and null descriptors or streams into ChooserException.
 */
package unnamed;

import android.os.ParcelFileDescriptor;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class IoUtils {

    static final String TAG = "IoUtils";


    /**
     * A null argument does nothing; an IOException from close is rethrown wrapped as the cause.
     */
    public static void close(Closeable closeable) throws ChooserException {
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (IOException e) {
            throw new ChooserException(e);
        }
    }

    /**
     * Same contract as close, for output streams only. Null is a no-op.
     */
    public static void closeStream(OutputStream outputStream) throws ChooserException {
        try {
            if (outputStream != null) {
                outputStream.close();
            }
        } catch (IOException e) {
            throw new ChooserException(e);
        }
    }

    /**
     * Throws with the path in the message when the descriptor is null, and otherwise returns
     * without doing anything.
     */
    public static void checkDescriptor(String path, ParcelFileDescriptor parcelFileDescriptor) throws ChooserException {
        if (parcelFileDescriptor == null) {
            throw new ChooserException("Could not read file descriptor from file at path = " + path);
        }
    }

    /**
     * Same check for an input stream; a non-null stream passes through without being read.
     */
    public static void checkStream(String path, InputStream stream) throws ChooserException {
        if (stream == null) {
            throw new ChooserException("Could not open stream to read path = " + path);
        }

    }
}
