/*
 * Crops the image shown in CropActivity on a worker thread, saves it through the activity, then
 * opens EditingActivity on the saved file. Each AsyncTask callback forwards through protected
 * methods: doInBackground to cropInBackground to cropImage, and onPostExecute to onCropResult to
 * showCropResult. The mode decides how a missing crop is handled, and croppedBitmap carries the
 * crop result from the worker thread to the main thread, where it chooses the message shown.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.widget.Toast;

import geteway.info.photoeditor.a26januaryphotoeditor.activity.CropActivity;
import geteway.info.photoeditor.a26januaryphotoeditor.activity.EditingActivity;

import java.io.File;

public class CropImageTask extends AsyncTask<Void, Integer, String> {

    ProgressDialog progressDialog;
    final CropActivity activity;
    /**
     * Only 1 and 2 are handled; any other value makes cropImage return null, which leads to the
     * try-again message.
     */
    int mode = 0;
    /**
     * Set in the background step and read later in showCropResult; it stays null when the crop
     * view returns nothing.
     */
    Bitmap croppedBitmap = null;


    public CropImageTask(CropActivity activity, int mode) {
        super();
        this.activity = activity;
        this.mode = mode;
    }


    @Override
    protected String doInBackground(Void... params) {
        return cropInBackground(params);
    }

    protected String cropInBackground(Void... params) {
        return cropImage(params);
    }


    @Override
    protected void onPostExecute(String result) {
        onCropResult(result);
    }

    protected void onCropResult(String result) {
        showCropResult(result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // The dialog cannot be cancelled by touch or back, so it stays up until showCropResult
        // dismisses it.
        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage("Extracting image..");
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }


    protected String cropImage(Void... params) {
        // Returns the string from saveBitmapToFile or null; showCropResult treats a non-null value
        // as a file path.
        switch (mode) {
            case 1:
                croppedBitmap = activity.cropView.getCroppedImage();

                if (croppedBitmap != null) {
                    return activity.saveBitmapToFile("CropedImage", 100, croppedBitmap);
                } else {
                    // With no crop area, mode 1 saves the whole activity bitmap instead, so the
                    // editor still opens on an image.
                    return activity.saveBitmapToFile("CropedImage", 100, activity.bitmap);
                }

            case 2:
                croppedBitmap = activity.cropView.getCroppedImage();
                if (croppedBitmap != null) {
                    return activity.saveBitmapToFile("CropedImage", 100, croppedBitmap);
                }

                // Mode 2 with no crop area leaves croppedBitmap null and returns null, which
                // showCropResult turns into a crop view reset and a prompt to select an area.
                break;

        }
        return null;

    }


    /**
     * Runs on the main thread. The dialog is dismissed first, and the editor opens only if the
     * saved file exists. A null result in mode 2 with no crop area resets the crop view so a new
     * area can be selected; a file that could not be saved asks to try again.
     */
    protected void showCropResult(String result) {
        super.onPostExecute(result);
        try{
            progressDialog.dismiss();
            if (result != null) {
                File croppedFile = new File(result);
                if (croppedFile.exists()) {
                    Uri newUri = Uri.fromFile(croppedFile);
                    Intent intent = new Intent(activity,
                            EditingActivity.class);
                    intent.setData(newUri);
                    activity.startActivity(intent);
                    activity.cropView.reset();
                }

            } else {
                if (mode == 2 && croppedBitmap == null) {
                    activity.cropView.reset();
                    Toast.makeText(activity.getApplicationContext(),
                            "Please select a specific area to crop.", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(activity.getApplicationContext(),
                            "Please try again.", Toast.LENGTH_SHORT).show();
                }
            }
        }catch(Exception e){}
    }
}
