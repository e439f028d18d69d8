package unnamed;

import android.app.Dialog;
import android.view.View;

/**
 * Clears the selection so a new one can be drawn, then closes the dialog.
 */
public class CropResetClickListener implements View.OnClickListener {

    private final CropView cropView;
    private final Dialog dialog;

    public CropResetClickListener(CropView cropView, Dialog dialog) {
        this.cropView = cropView;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        cropView.reset();
        dialog.dismiss();
    }
}
