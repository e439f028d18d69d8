/*
 * Click handler for the selection dialog. It writes the cut bitmap through cropView and, on
 * success, starts EditingActivity with a file Uri of the saved path as its data.
 */
package unnamed;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import geteway.info.photoeditor.a26januaryphotoeditor.activity.EditingActivity;

import java.io.File;

/**
 * Cuts the closed selection out of the picture, saves it as CropedImage and opens the eraser
 * screen with it (or says to try again when it cannot be saved), then closes the dialog.
 */
public class CutClickListener implements View.OnClickListener {

    private final CropView cropView;
    private final Dialog dialog;

    public CutClickListener(CropView cropView, Dialog dialog) {
        this.cropView = cropView;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // createCutBitmap runs first. saveToFile gets the base name and quality 100, and a null
        // path means nothing was saved.
        String path = cropView.saveToFile("CropedImage", 100, cropView.createCutBitmap());
        if (path != null) {
            Intent intent = new Intent(cropView.context, EditingActivity.class);
            intent.setData(Uri.fromFile(new File(path)));
            cropView.context.startActivity(intent);
        } else {
            Toast.makeText(cropView.context, "Please try again.", Toast.LENGTH_SHORT).show();
        }
        // The dialog closes on both outcomes.
        dialog.dismiss();
    }
}
