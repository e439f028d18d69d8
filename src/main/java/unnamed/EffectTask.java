/*
 * Runs on a view owned by EditingActivity and uses that view's progressDialog, clearPath and
 * invalidate. Each AsyncTask callback forwards through protected methods: doInBackground to
 * processImage to applyEffect, onPostExecute to onEffectDone to finishEffect, and onProgressUpdate
 * to onEffectProgress to reportProgress. The dialog is shown when the task is built and again in
 * onPreExecute.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.AsyncTask;

import geteway.info.photoeditor.a26januaryphotoeditor.activity.EditingActivity;

/**
 * Flood-fills the bitmap from one point with ImageEffect in the background, then redraws the
 * magic view.
 */
public class EffectTask extends AsyncTask<Void, Integer, Void> {

    /**
     * Supplies the dialog and redraw, and through its own owner field supplies the threshold
     * value.
     */
    final EditingActivity.BrushPreviewView owner;
    Bitmap bitmap;
    Point point;
    /**
     * Passed to ImageEffect together with replacementColour; the fields are stored under their own
     * names.
     */
    int targetColour;
    int replacementColour;

    @Override
    protected Void doInBackground(Void... params) {
        return processImage(params);
    }

    @Override
    protected void onPostExecute(Void result) {
        onEffectDone(result);
    }

    protected void onProgressUpdate(Integer... values) {
        onEffectProgress(values);
    }

    protected Void processImage(Void... params) {
        return applyEffect(params);
    }

    protected void onEffectDone(Void result) {
        finishEffect(result);
    }

    protected void onEffectProgress(Integer... values) {
        reportProgress(values);
    }

    public EffectTask(EditingActivity.BrushPreviewView brushPreviewView,  Bitmap bitmap, Point point, int targetColour, int replacementColour) {
        this.owner = brushPreviewView;
        this.bitmap = bitmap;
        this.point=point;
        this.replacementColour=replacementColour;
        this.targetColour=targetColour;

        owner.progressDialog.show();
    }

    @Override
    protected void onPreExecute(){
        owner.progressDialog.show();
    }

    protected Void applyEffect(Void... params) {
        ImageEffect imageEffect=new ImageEffect(bitmap, targetColour, replacementColour);
        // Reads the editor's threshold when the worker thread runs, so it uses the value current
        // at that time.
        imageEffect.setThreshold(owner.owner.thresholdValue);
        try {
            // Any exception from applyAt is dropped, so the task still finishes and finishEffect
            // dismisses the dialog.
            imageEffect.applyAt(point.x, point.y);
        }catch (Exception e){}
        return null;
    }

    /**
     * Runs on the main thread. It dismisses the dialog, clears the drawn path and requests a
     * redraw so the changed bitmap shows.
     */
    protected void finishEffect(Void result) {
        owner.progressDialog.dismiss();

        owner.clearPath();
        owner.invalidate();
    }

    /**
     * No progress is published in this class.
     */
    protected void reportProgress(Integer... values) {

    }
}
