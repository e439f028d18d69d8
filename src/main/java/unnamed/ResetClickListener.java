/*
 * Restores the editor to its starting edit state when clicked, then dismisses the dialog. Without
 * an original bitmap it only hides the seek panel and closes the dialog.
 */
package unnamed;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import geteway.info.photoeditor.a26januaryphotoeditor.R;
import geteway.info.photoeditor.a26januaryphotoeditor.activity.EditingActivity;

public class ResetClickListener implements View.OnClickListener {

    final EditingActivity editor;
    private final Dialog dialog;

    public ResetClickListener(EditingActivity activity, Dialog dialog) {
        this.editor=activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (editor.seekLayout.getVisibility() == View.VISIBLE) {
            editor.seekLayout.setVisibility(View.GONE);
        }
        // Resets the tool values first, because the seek bars below are set from these fields.
        if (editor.originalBitmap != null) {
            editor.cursorOffset = 0;
            editor.brushSize = 30;
            editor.thresholdValue = 20;

            editor.magicLayout.removeAllViews();
            editor.magicLayout.setVisibility(View.GONE);

            editor.thresholdSeek.setProgress(editor.thresholdValue);
            editor.cursorSeek.setProgress(editor.cursorOffset);
            editor.brushSizeSeek.setProgress(editor.brushSize);

            if (editor.seekLayout.getVisibility() == View.VISIBLE) {
                editor.seekLayout.setVisibility(View.GONE);
            }
            if (editor.thresholdLayout.getVisibility() == View.VISIBLE) {
                editor.thresholdLayout.setVisibility(View.GONE);
            }
            editor.brushLayout.setVisibility(View.VISIBLE);
            // Empties the undo history before the fresh image is pushed, so it becomes the only
            // saved state.
            editor.undoIndex = -1;

            editor.undoStack.clear();

            // Each old bitmap is recycled only if present and not already recycled, then dropped
            // before being replaced.
            if (editor.editBitmap != null && !editor.editBitmap.isRecycled()) {
                editor.editBitmap.recycle();
                editor.editBitmap = null;
            }
            if (editor.maskBitmap != null && !editor.maskBitmap.isRecycled()) {
                editor.maskBitmap.recycle();
                editor.maskBitmap = null;
            }
            if (editor.tempBitmap != null && !editor.tempBitmap.isRecycled()) {
                editor.tempBitmap.recycle();
                editor.tempBitmap = null;
            }

            // The new working bitmap is the image size in ARGB_8888 with the original drawn at
            // 0,0, so every earlier edit is gone.
            editor.editBitmap = Bitmap.createBitmap(editor.imageWidth, editor.imageHeight, Bitmap.Config.ARGB_8888);
            editor.drawCanvas = new Canvas();
            editor.drawCanvas.setBitmap(editor.editBitmap);
            editor.drawCanvas.drawBitmap(editor.originalBitmap, 0, 0, null);
            // Pushes a copy so that later drawing on editBitmap does not change the saved undo
            // state.
            editor.pushUndoState(Bitmap.createBitmap(editor.editBitmap));
            editor.zoomEnabled = false;

            editor.eraseButton.setImageResource(R.drawable.eraser_active);
            editor.zoomButton.setImageResource(R.drawable.zoom);
            editor.repairButton.setImageResource(R.drawable.repair);
            editor.magicButton.setImageResource(R.drawable.magic);

            editor.mode = 1;
            editor.previousMode = 1;

            editor.frontView.setImageBitmap(editor.editBitmap);
            editor.frontView.setBitmapWithMatrix(editor.editBitmap, true, null);
            editor.backView.setImageBitmap(null);
            editor.backView.setBitmapWithMatrix(null, true, null);
            editor.transView.setImageBitmap(null);
            editor.transView.setBitmapWithMatrix(null, true, null);

            // Both cursors are rebuilt with 30, the same value brushSize was reset to.
            editor.cursorPointer.setImageBitmap(editor.createBrushCursor(30, 15, Paint.Style.STROKE));
            editor.fingerPointer.setImageBitmap(editor.createBrushCursor(30, 10, Paint.Style.FILL_AND_STROKE));
            RelativeLayout.LayoutParams pointerParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
            // Half the screen size puts the pointer's top-left corner at the screen centre; a 1080
            // by 1920 screen gives margins of 540 and 960.
            pointerParams.leftMargin = editor.screenWidth / 2;
            pointerParams.topMargin = editor.screenHeight / 2;
            editor.fingerPointer.setLayoutParams(pointerParams);

            RelativeLayout.LayoutParams cursorParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
            cursorParams.leftMargin = editor.screenWidth / 2;
            cursorParams.topMargin = editor.screenHeight / 2;
            editor.cursorPointer.setLayoutParams(cursorParams);
        }
        dialog.dismiss();
    }

}
