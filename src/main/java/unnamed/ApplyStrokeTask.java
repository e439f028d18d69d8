/*
 * Runs captureCanvasBitmap on a background thread. AsyncTask then calls onPostExecute on the main
 * thread, which hands the bitmap to pushUndoState.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import geteway.info.photoeditor.a26januaryphotoeditor.activity.EditingActivity;

/**
 * After a stroke or a fill, takes the picture the screen shows and pushes it as a new undo state.
 */
public class ApplyStrokeTask extends AsyncTask<Void, Void, Bitmap> {

    final EditingActivity editor;

    public ApplyStrokeTask(EditingActivity editor) {
        this.editor = editor;
    }

    @Override
    protected Bitmap doInBackground(Void... params) {
        return editor.captureCanvasBitmap();
    }

    @Override
    protected void onPostExecute(Bitmap result) {
        editor.pushUndoState(result);
    }
}
