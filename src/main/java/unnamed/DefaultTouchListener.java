/*
 * Touch handler for a sticker icon that ignores down and move events and, when the finger lifts,
 * hands the release to the view's handleIconUp.
 */
package unnamed;

import android.view.MotionEvent;

import geteway.info.photoeditor.a26januaryphotoeditor.sticker.StickerView;

public class DefaultTouchListener implements StickerTouchListener {

    @Override
    public void onDown(StickerView stickerView, MotionEvent event) {

    }

    @Override
    public void onMove(StickerView stickerView, MotionEvent event) {

    }

    @Override
    public void onUp(StickerView stickerView, MotionEvent event) {
        stickerView.handleIconUp();
    }
}
