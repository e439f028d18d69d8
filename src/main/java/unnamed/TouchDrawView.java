/*
 * Extends ImageViewTouch so that every bitmap passes through the four-argument setImageBitmap,
 * which wraps it in a BitmapDrawable. The one-argument form goes through setBitmapWithMatrix with
 * reset false, which passes the current display matrix, and ZOOM_INVALID for both zoom limits.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;

/**
 * Pan-and-zoom view for one layer of the eraser screen. Its pictures are BitmapDrawables, so the
 * screen can read the bitmap it shows back from getDrawable().
 */
public class TouchDrawView extends ImageViewTouch {

    public TouchDrawView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Swaps the picture and keeps the pan and zoom, so a stroke or an undo leaves the layers
     * where they are.
     */
    @Override
    public void setImageBitmap(Bitmap bitmap) {
        setBitmapWithMatrix(bitmap, false, null);
    }

    @Override
    public void setImageBitmap(Bitmap bitmap, Matrix matrix, float minZoom, float maxZoom) {
        // A null bitmap clears the picture instead of being wrapped.
        setImageDrawable(bitmap == null ? null : new BitmapDrawable(getResources(), bitmap),
                matrix, minZoom, maxZoom);
    }

    /**
     * Sets the picture with the given display matrix (null: fitted to the view); with reset
     * false the current display matrix is kept instead.
     */
    public void setBitmapWithMatrix(Bitmap bitmap, boolean reset, Matrix matrix) {
        // ZOOM_INVALID for both limits leaves the minimum and maximum zoom to ImageViewTouch.
        setImageBitmap(bitmap, reset ? matrix : getDisplayMatrix(), ZOOM_INVALID, ZOOM_INVALID);
    }
}
