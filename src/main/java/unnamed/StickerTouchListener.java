/*
 * Callbacks for the down, move and up phases of a sticker touch.
 */
package unnamed;

import android.view.MotionEvent;

import geteway.info.photoeditor.a26januaryphotoeditor.sticker.StickerView;

public interface StickerTouchListener {
    void onDown(StickerView stickerView, MotionEvent event);

    void onMove(StickerView stickerView, MotionEvent event);

    void onUp(StickerView stickerView, MotionEvent event);
}
