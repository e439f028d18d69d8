/*
 * Click handler that dismisses the dialog given to its constructor and leaves the editor's state
 * as it is.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import geteway.info.photoeditor.a26januaryphotoeditor.activity.EditingActivity;

public class DismissClickListener implements View.OnClickListener {

    final EditingActivity editor;
    private final Dialog dialog;

    public DismissClickListener(EditingActivity activity, Dialog dialog) {
        this.editor=activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }

}
