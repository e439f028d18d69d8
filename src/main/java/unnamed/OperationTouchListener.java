/*
 * Touch handler for a sticker's operation icon. Moves go to the view's handleIconMove, and on
 * release the view's operation listener, if one is set, is told that the current sticker finished
 * its operation.
 */
package unnamed;

import android.view.MotionEvent;

import geteway.info.photoeditor.a26januaryphotoeditor.sticker.StickerView;

public class OperationTouchListener implements StickerTouchListener {

    @Override
    public void onDown(StickerView stickerView, MotionEvent event) {

    }

    @Override
    public void onMove(StickerView stickerView, MotionEvent event) {
        stickerView.handleIconMove(event);
    }

    @Override
    public void onUp(StickerView stickerView, MotionEvent event) {
        if (stickerView.getOnStickerOperationListener() != null) {
            stickerView.getOnStickerOperationListener()
                    .onIconOperationFinished(stickerView.getCurrentSticker());
        }
    }

}
