/*
 * Shows one bitmap that the user pans with one finger and scales and rotates with two. onTouch
 * feeds each event to the pointer tracker, updates the shared position, scale and rotation fields,
 * then requests a redraw. onDraw rebuilds the transform from those fields every frame. Any touch
 * hides the two control views if they are visible.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

public class ImageEditorView extends View implements View.OnTouchListener {
    private Bitmap image;
    private final int imageWidth;
    private final int imageHeight;
    private Matrix matrix = new Matrix();
    private TouchVector position = new TouchVector();
    private float scale = 1.0f;
    private float rotation = 0.0f;
    private boolean initialized = false;
    public TouchTracker pointerTracker = new TouchTracker(2);
    private TouchVector currentPoint1 = null;
    private TouchVector currentPoint2 = null;
    private TouchVector previousPoint1 = null;
    private TouchVector previousPoint2 = null;
    private View topControl;
    private View bottomControl;

    Paint paint;

    public ImageEditorView(Context context, Bitmap image, View topControl, View bottomControl) {
        super(context);
        this.image = image;
        imageWidth = image.getWidth();
        imageHeight = image.getHeight();

        this.topControl = topControl;
        this.bottomControl = bottomControl;

        setOnTouchListener(this);

        paint = new Paint();
        paint.setFilterBitmap(true);
        paint.setAntiAlias(true);
        paint.setDither(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The view size is only reliable once laid out, so centering waits for the first draw.
        if(!initialized) {
            position.set(getWidth() / 2, getHeight() / 2);
            initialized = true;
        }

        matrix.reset();
        // The order matters: the image center moves to the origin, is rotated and scaled, then
        // moves to position, so rotation and scale pivot on the center. A 200x100 image's center
        // pixel (100,50) goes to (0,0) and then to position.
        matrix.postTranslate(-imageWidth / 2.0f, -imageHeight / 2.0f);
        matrix.postRotate(toDegrees(rotation));

        // The clamp is written back to the field, so the next pinch multiplies the clamped value.
        if(scale > 4.0f)
            scale = 4.0f;
        else if(scale < 0.05f)
            scale = 0.05f;

        matrix.postScale(scale, scale);
        matrix.postTranslate(position.getX(), position.getY());
        canvas.drawBitmap(image, matrix, paint);
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        currentPoint1 = null;
        currentPoint2 = null;
        previousPoint1 = null;
        previousPoint2 = null;

        if (topControl.getVisibility() == View.VISIBLE) {
            topControl.setVisibility(View.GONE);
        }

        if (bottomControl.getVisibility() == View.VISIBLE) {
            bottomControl.setVisibility(View.GONE);
        }

        try {
            pointerTracker.update(event);
            // With one pointer, the image follows the finger by the tracker's delta. Counts other
            // than one or two change nothing.
            if(pointerTracker.getPointerCount() == 1) {
                currentPoint1 = pointerTracker.getCurrentPoint(0);
                previousPoint1 = pointerTracker.getPreviousPoint(0);
                position.add(pointerTracker.getDelta(0));
            } else if(pointerTracker.getPointerCount() == 2) {
                currentPoint1 = pointerTracker.getCurrentPoint(0);
                previousPoint1 = pointerTracker.getPreviousPoint(0);
                currentPoint2 = pointerTracker.getCurrentPoint(1);
                previousPoint2 = pointerTracker.getPreviousPoint(1);

                TouchVector currentVector = pointerTracker.getCurrentVector(0, 1);
                TouchVector previousVector = pointerTracker.getPreviousVector(0, 1);

                float currentDistance = currentVector.length();
                float previousDistance = previousVector.length();

                // The scale changes by the ratio of finger spacing: spacing going from 100 to 150
                // px at scale 2 gives 3. A zero previous spacing leaves the scale alone.
                if (previousDistance != 0.0f)
                    scale = currentDistance / previousDistance * scale;

                rotation -= TouchVector.angleBetween(currentVector, previousVector);
            }
            invalidate();
        }
        catch(Throwable ignored) {}
        return true;
    }

    public void setImage(Bitmap bitmap) {
        // Only the bitmap changes. The centering in onDraw still uses the constructor bitmap's
        // size, and no redraw is requested here.
        this.image = bitmap;
    }

    private static float toDegrees(float theta) {
        return (float)(theta * 180.0 / Math.PI);
    }

}
