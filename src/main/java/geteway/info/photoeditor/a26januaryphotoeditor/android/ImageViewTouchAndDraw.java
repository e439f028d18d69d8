/*
 * Adds a drawMode switch to TouchDrawView that decides whether this view handles its own touches.
 */
package geteway.info.photoeditor.a26januaryphotoeditor.android;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import unnamed.DrawMode;
import unnamed.TouchDrawView;

/**
 * A layer of the eraser screen. Its own touches pan and zoom the picture only once it is in
 * DrawMode.IMAGE; until then the screen's touch listener draws on it.
 */
public class ImageViewTouchAndDraw extends TouchDrawView {

    /**
     * Null until setDrawMode is called, so the view refuses touches at first.
     */
    private DrawMode drawMode;

    public ImageViewTouchAndDraw(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDrawMode(DrawMode drawMode) {
        this.drawMode = drawMode;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false in any other mode passes the event on. In IMAGE mode the pan-and-zoom
        // handling decides the result.
        return drawMode == DrawMode.IMAGE && super.onTouchEvent(event);
    }
}
