/*
 * A drawable sticker that also carries a circle center (x, y), a radius and an integer type fixed
 * at construction. drawWithCircle paints the circle with the caller's paint and then draws the
 * sticker over it. Each touch callback is passed on to a delegate set with setListener.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;

import geteway.info.photoeditor.a26januaryphotoeditor.sticker.StickerView;

public class CircleSticker extends DrawableSticker implements StickerTouchListener {

    private float x;
    private float y;
    /**
     * The radius is in canvas units and has a getter but no setter, so every instance draws a
     * circle of radius 30.
     */
    private float radius = 30;
    private float touchRadius = 10;
    private StickerTouchListener listener;
    private int type = 0;

    public CircleSticker(Drawable drawable, int type) {
        super(drawable);
        this.type = type;
    }


    public void drawWithCircle(Canvas canvas, Paint paint) {
        canvas.drawCircle(x, y, radius, paint);
        // The circle is drawn first, so the drawable, drawn through the sticker's own matrix,
        // covers it where they overlap.
        super.draw(canvas);
    }


    public float getX() {
        return x;
    }

    public void setX(float x) {
        this.x = x;
    }

    public float getY() {
        return y;
    }

    public void setY(float y) {
        this.y = y;
    }

    public float getRadius() {
        return radius;
    }

    @Override
    public void onDown(StickerView stickerView, MotionEvent event) {
        // With no delegate set, the event is dropped; the same holds for onMove and onUp.
        if (listener != null) {
            listener.onDown(stickerView, event);
        }
    }

    @Override
    public void onMove(StickerView stickerView, MotionEvent event) {
        if (listener != null) {
            listener.onMove(stickerView, event);
        }
    }

    @Override
    public void onUp(StickerView stickerView, MotionEvent event) {
        if (listener != null) {
            listener.onUp(stickerView, event);
        }
    }

    public void setListener(StickerTouchListener l) {
        listener = l;
    }

    public int getType() {
        return type;
    }
}
