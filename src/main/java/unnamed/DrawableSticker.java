/*
 * A sticker backed by a Drawable whose intrinsic size gives the sticker's width and height;
 * drawing wraps the drawable's draw in the sticker's matrix.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;

public class DrawableSticker extends Sticker {
    private Drawable drawable;
    private Rect bounds;

    public DrawableSticker(Drawable drawable) {
        this.drawable = drawable;
        // The bounds rect is fixed here from the intrinsic size, while getWidth and getHeight read
        // the drawable again on each call.
        bounds = new Rect(0, 0, getWidth(), getHeight());
    }

    @NonNull
    @Override
    public Drawable getDrawable() {
        return drawable;
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        // Saving and restoring keeps the concatenated matrix from affecting anything drawn on the
        // canvas afterwards.
        canvas.save();
        canvas.concat(getMatrix());
        drawable.setBounds(bounds);
        drawable.draw(canvas);
        canvas.restore();
    }

    @Override
    public int getWidth() {
        return drawable.getIntrinsicWidth();
    }

    @Override
    public int getHeight() {
        return drawable.getIntrinsicHeight();
    }
}
