/*
 * Captures the editor's canvas on a worker thread, saves it as "finalimage2", and opens
 * AddBackgroundActivity on the saved file. Each AsyncTask callback forwards through protected
 * methods: doInBackground to prepareImage to saveImage, and onPostExecute to onSaveDone to
 * openNextScreen. outputPath carries the saved location from the worker thread to the main thread.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;

import geteway.info.photoeditor.a26januaryphotoeditor.activity.AddBackgroundActivity;
import geteway.info.photoeditor.a26januaryphotoeditor.activity.EditingActivity;

import java.io.File;

public class LoadImageTask extends AsyncTask<Void, Void, Void> {

    ProgressDialog progressDialog;
    final EditingActivity editor;
    Uri imageUri = null;
    Bitmap image = null;
    String outputPath = null;

    public LoadImageTask(EditingActivity editor) {
        super();
        this.editor = editor;
    }

    @Override
    protected Void doInBackground(Void... params) {
        return prepareImage(params);
    }


    protected Void prepareImage(Void... params) {
        return saveImage(params);
    }

    @Override
    protected void onPostExecute(Void result) {
        onSaveDone(result);
    }

    protected void onSaveDone(Void result) {
        openNextScreen(result);
    }

    @Override
    protected void onPreExecute() {
        // The dialog is made non-cancelable, so only openNextScreen removes it.
        progressDialog = ProgressDialog.show(editor, "", "Loading image...");
        progressDialog.setCancelable(false);
        super.onPreExecute();
    }

    protected Void saveImage(Void... params) {

        image = editor.captureCanvasBitmap();
        // If capture gives null, nothing is saved and outputPath stays null, so no screen opens.
        if (image != null){
            outputPath = editor.saveBitmapToFile("finalimage2", 100, image);
        }

        // Only a request to the VM; collection is not guaranteed.
        System.gc();
        return null;
    }


    protected void openNextScreen(Void result) {
        // Dismissed before any check, so the dialog goes away whether or not the next screen
        // opens.
        progressDialog.dismiss();
        if (outputPath != null) {
            File finalFile = new File(outputPath);
            // The activity starts only when the saved file is really on disk.
            if (finalFile.exists()) {
                imageUri = Uri.fromFile(finalFile);
                Intent intent = new Intent(editor,
                        AddBackgroundActivity.class);
                intent.setData(imageUri);
                editor.startActivity(intent);
            }
        }
        super.onPostExecute(result);
    }

}
