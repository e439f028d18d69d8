/*
 * Reads the chooser's folder name from private shared preferences, giving "bichooser" when the
 * folder_name key has no value.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

public class ChooserPrefs {

    private SharedPreferences prefs;

    public ChooserPrefs(Context context) {
        prefs = context.getSharedPreferences("b_chooser_prefs", Context.MODE_PRIVATE);
    }

    public String getFolderName() {
        return prefs.getString("folder_name", "bichooser");
    }

}
