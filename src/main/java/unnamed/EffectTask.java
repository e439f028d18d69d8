package unnamed;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.AsyncTask;

import geteway.info.photoeditor.a26januaryphotoeditor.activity.EditingActivity;

/**
 * Applies ImageEffect to the mask around one point in the background, then redraws the brush
 * preview.
 */
public class EffectTask extends AsyncTask<Void, Integer, Void> {

    final EditingActivity.BrushPreviewView owner;
    Bitmap source;
    Point offset;
    int radius;
    int strength;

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

    /**
     * brushSize is stored as radius and reductionRate as strength, in the opposite order to the
     * parameters.
     */
    public EffectTask(EditingActivity.BrushPreviewView brushPreviewView,  Bitmap mask, Point point, int brushSize, int reductionRate) {
        this.owner = brushPreviewView;
        this.source = mask;
        this.offset=point;
        this.strength=reductionRate;
        this.radius=brushSize;

        owner.progressDialog.show();
    }

    @Override
    protected void onPreExecute(){
        owner.progressDialog.show();
    }

    /**
     * The threshold is read from the editor when the task runs, not when it is created.
     */
    protected Void applyEffect(Void... params) {
        ImageEffect imageEffect=new ImageEffect(source, radius, strength);
        imageEffect.setThreshold(owner.owner.thresholdValue);
        try {
            imageEffect.applyAt(offset.x, offset.y);
        }catch (Exception e){}
        return null;
    }

    /**
     * Runs on the main thread. It dismisses the dialog, clears the drawn path and requests a
     * redraw so the changed mask shows.
     */
    protected void finishEffect(Void result) {
        owner.progressDialog.dismiss();

        owner.clearPath();
        owner.invalidate();
    }

    protected void reportProgress(Integer... values) {

    }
}
