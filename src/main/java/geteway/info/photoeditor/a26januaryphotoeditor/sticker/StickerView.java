/*
 * Holds the stickers in draw order, the selected sticker and two CircleSticker icons. On
 * touch-down onTouchEvent records the down point and a copy of the sticker's matrix. Each move
 * then rebuilds the matrix from that copy, by a translation or through the icon, so changes never
 * pile up between events. handleIconMove and handleIconUp work on the selected sticker and depend
 * on downX, downY and downMatrix from the last touch-down. drawStickers paints the stickers alone,
 * for saving; onDraw also places and draws the icons of the selection.
 */
package geteway.info.photoeditor.a26januaryphotoeditor.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import geteway.info.photoeditor.a26januaryphotoeditor.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.CircleSticker;
import unnamed.DefaultTouchListener;
import unnamed.OperationTouchListener;
import unnamed.Sticker;

/**
 * Draws stickers over the picture. A touch on a sticker selects it and a drag moves it. The
 * selected sticker shows a delete icon on its top-left corner and a scale-and-rotate icon on its
 * bottom-right corner; an icon's type is the corner it sits on, in the order of getCorners. A
 * touch on no sticker and no icon is left to the views below.
 */
public class StickerView extends View {

    /**
     * The view only stores this listener; other code reaches it through the getter.
     */
    public interface OnStickerOperationListener {
        void onIconOperationFinished(Sticker sticker);
    }

    /**
     * Painted in list order, so later stickers cover earlier ones; findSticker searches from the
     * end for the same reason.
     */
    private final List<Sticker> stickers = new ArrayList<Sticker>();
    /**
     * Fixed when the view is built; each icon's type is its corner index into getCorners.
     */
    private final List<CircleSticker> icons;
    private final Paint iconPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Copy of the selected sticker's matrix at touch-down; every move and every scale-and-rotate
     * starts again from it.
     */
    private final Matrix downMatrix = new Matrix();
    private Sticker currentSticker;
    private CircleSticker currentIcon;
    private OnStickerOperationListener onStickerOperationListener;
    /**
     * Touch-down point in view coordinates; both the drag and the icon maths measure from it.
     */
    private float downX, downY;

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Types 0 and 3 make placeIcons read the pairs at offsets 0 and 6 of the mapped corners.
        CircleSticker deleteIcon = new CircleSticker(
                ContextCompat.getDrawable(context, R.drawable.sticker_delete), 0);
        deleteIcon.setListener(new DefaultTouchListener());
        CircleSticker scaleIcon = new CircleSticker(
                ContextCompat.getDrawable(context, R.drawable.sticker_scale), 3);
        scaleIcon.setListener(new OperationTouchListener());
        icons = Arrays.asList(deleteIcon, scaleIcon);
        iconPaint.setColor(Color.WHITE);
    }

    /**
     * Adds the sticker in the middle of the view and selects it.
     */
    public void addSticker(Sticker sticker) {
        // setTranslate replaces any earlier transform. Centring uses the view's current size, so
        // before layout a 200×100 sticker lands at (-100, -50).
        sticker.getMatrix().setTranslate((getWidth() - sticker.getWidth()) / 2f,
                (getHeight() - sticker.getHeight()) / 2f);
        stickers.add(sticker);
        currentSticker = sticker;
        invalidate();
    }

    public void drawStickers(Canvas canvas) {
        for (Sticker sticker : stickers) {
            sticker.draw(canvas);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        drawStickers(canvas);
        // The icons are placed again on every draw so that they follow the sticker's latest
        // matrix.
        if (currentSticker != null) {
            placeIcons();
            for (CircleSticker icon : icons) {
                icon.drawWithCircle(canvas, iconPaint);
            }
        }
    }

    private void placeIcons() {
        // getCorners fills four x,y pairs in sticker space, and mapPoints turns them into view
        // coordinates.
        float[] corners = new float[8];
        float[] mapped = new float[8];
        currentSticker.getCorners(corners);
        currentSticker.mapPoints(mapped, corners);
        for (CircleSticker icon : icons) {
            // For type 3 this reads mapped[6] and mapped[7], the fourth corner.
            icon.setX(mapped[icon.getType() * 2]);
            icon.setY(mapped[icon.getType() * 2 + 1]);
            // Centres the icon on its corner; a 40 px icon at corner (100, 100) is drawn from (80,
            // 80).
            icon.getMatrix().setTranslate(icon.getX() - icon.getWidth() / 2f,
                    icon.getY() - icon.getHeight() / 2f);
        }
    }

    /**
     * The hit area is a circle of the icon's radius around its centre. The icons are placed first,
     * so the test matches the latest matrix. With no selection there are no icons to hit.
     */
    private CircleSticker findIcon(float x, float y) {
        if (currentSticker != null) {
            placeIcons();
            for (CircleSticker icon : icons) {
                if (Math.hypot(x - icon.getX(), y - icon.getY()) <= icon.getRadius()) {
                    return icon;
                }
            }
        }
        return null;
    }

    private Sticker findSticker(float x, float y) {
        // Searches backwards so that the topmost of several overlapping stickers wins.
        for (int i = stickers.size() - 1; i >= 0; i--) {
            if (stickers.get(i).containsPoint(new float[]{x, y})) {
                return stickers.get(i);
            }
        }
        return null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                // Icons are tested before stickers, so a touch on an icon keeps the current
                // selection instead of selecting whatever lies beneath it.
                currentIcon = findIcon(downX, downY);
                if (currentIcon == null) {
                    currentSticker = findSticker(downX, downY);
                }
                // When nothing is under the finger, the selection is now null and invalidate hides
                // the icons. Returning false sends the rest of the gesture to the views below.
                if (currentSticker == null) {
                    invalidate();
                    return false;
                }
                downMatrix.set(currentSticker.getMatrix());
                if (currentIcon != null) {
                    currentIcon.onDown(this, event);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (currentIcon != null) {
                    currentIcon.onMove(this, event);
                } else if (currentSticker != null) {
                    // Resets to the down matrix, then moves by the total offset: down at (10, 10)
                    // and now at (40, 25) moves by (30, 15).
                    currentSticker.getMatrix().set(downMatrix);
                    currentSticker.getMatrix().postTranslate(event.getX() - downX, event.getY() - downY);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (currentIcon != null) {
                    currentIcon.onUp(this, event);
                }
                // The selection stays after the finger lifts; only the icon is released.
                currentIcon = null;
                break;
        }
        invalidate();
        return true;
    }

    /**
     * Scales and turns the selected sticker about its centre so that the point where the icon was
     * touched follows the finger.
     */
    public void handleIconMove(MotionEvent event) {
        PointF center = new PointF();
        // The centre comes from the current matrix. Scaling and rotating about it leave it in
        // place, so it is the same point on every move of the gesture.
        currentSticker.getMappedCenter(center, new float[2], new float[2]);
        // Ratio of distances from the centre: down 50 px away and now 100 px away gives 2.
        float scale = (float) (Math.hypot(event.getX() - center.x, event.getY() - center.y)
                / Math.hypot(downX - center.x, downY - center.y));
        // Difference of angles around the centre. A down point to the right (0°) and a finger now
        // straight below (90°, since y grows downward) turns the sticker by 90°.
        double degrees = Math.toDegrees(Math.atan2(event.getY() - center.y, event.getX() - center.x)
                - Math.atan2(downY - center.y, downX - center.x));
        Matrix matrix = currentSticker.getMatrix();
        // Both transforms are applied to downMatrix, so each call replaces the last one rather
        // than adding to it.
        matrix.set(downMatrix);
        matrix.postScale(scale, scale, center.x, center.y);
        matrix.postRotate((float) degrees, center.x, center.y);
    }

    /**
     * Removes the selected sticker.
     */
    public void handleIconUp() {
        // With no selection, remove(null) finds nothing, and the call only clears the selection
        // and redraws.
        stickers.remove(currentSticker);
        currentSticker = null;
        invalidate();
    }

    public Sticker getCurrentSticker() {
        return currentSticker;
    }

    public OnStickerOperationListener getOnStickerOperationListener() {
        return onStickerOperationListener;
    }

    public void setOnStickerOperationListener(OnStickerOperationListener listener) {
        onStickerOperationListener = listener;
    }
}
