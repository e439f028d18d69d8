package unnamed;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import geteway.info.photoeditor.a26januaryphotoeditor.activity.EditingActivity;

import java.io.File;

/**
 * Cuts the closed selection out of the picture, saves it as CropedImage and opens the eraser
 * screen with it, then closes the dialog.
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
        String path = cropView.saveToFile("CropedImage", 100, cropView.createCutBitmap());
        Intent intent = new Intent(cropView.context, EditingActivity.class);
        intent.setData(Uri.fromFile(new File(path)));
        cropView.context.startActivity(intent);
        dialog.dismiss();
    }
}
