/*
 * Checked exception for chooser failures, made from a message or wrapping an
 * ActivityNotFoundException or IOException as its cause.
 */
package unnamed;

import android.content.ActivityNotFoundException;

import java.io.IOException;

public class ChooserException extends Exception {

   public ChooserException(String message) {
        super (message);
    }

    public ChooserException(ActivityNotFoundException e) {
        super(e);
    }

    public ChooserException(IOException e) {
        super(e);
    }


}
