/*
 * Builds a finished picture from three stacked layers inside editFrame: a background from the
 * gallery in backgroundView, the cut-out file from the intent in an ImageEditorView, and text
 * stickers in the StickerView. A background pick goes out through ImagePicker and comes back
 * through onActivityResult, then submit, then onImagePicked; every failure ends in onError as a
 * toast. save draws the three layers, bottom to top, onto one bitmap the size of editFrame and
 * writes it as a PNG. The top and bottom bars are handed to the editor, and onBackPressed brings
 * them back before it leaves the screen.
 */
package geteway.info.photoeditor.a26januaryphotoeditor.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import geteway.info.photoeditor.a26januaryphotoeditor.R;
import geteway.info.photoeditor.a26januaryphotoeditor.sticker.StickerView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import unnamed.ChooserException;
import unnamed.ImageEditorView;
import unnamed.ImagePicker;
import unnamed.ImagePickerListener;
import unnamed.PickedImage;
import unnamed.PickedImages;
import unnamed.TextSticker;

/**
 * Puts the cut-out from the intent data over a background picked from the gallery, adds text
 * stickers, and saves the whole picture into My Album.
 */
public class AddBackgroundActivity extends AppCompatActivity implements ImagePickerListener {

    /** The album folder under external storage; MyAlbumActivity lists it. */
    public static final String ALBUM_FOLDER = "/BackgroundRemover/MyAlbum/";

    FrameLayout editFrame;
    View topBar, bottomBar;
    ImageView backgroundView;
    ImageEditorView editorView;
    StickerView stickerView;
    ImagePicker imagePicker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_background);
        editFrame = findViewById(R.id.edit_frame);
        topBar = findViewById(R.id.top_bar);
        bottomBar = findViewById(R.id.bottom_bar);
        backgroundView = findViewById(R.id.background_iv);
        stickerView = findViewById(R.id.sticker_view);

        // The intent must carry a file Uri: a null getData() throws here, and decodeFile returns
        // null when the path cannot be decoded.
        Bitmap cutout = BitmapFactory.decodeFile(getIntent().getData().getPath());
        // The editor gets both bars; onBackPressed reads only the top bar's visibility and then
        // restores both bars together.
        editorView = new ImageEditorView(this, cutout, topBar, bottomBar);
        // Between the background and the stickers.
        editFrame.addView(editorView, 1);

        // 291 is the request code, and onActivityResult accepts only results with the same number,
        // so the two must change together; false asks for single picks, which is why
        // onImagesPicked is empty.
        imagePicker = new ImagePicker(this, 291, false);
        imagePicker.setListener(this);
    }

    public void pickBackground(View view) {
        // Clears the finished mark from an earlier pick so that the background can be chosen
        // again.
        imagePicker.prepare();
        try {
            imagePicker.choose();
        } catch (ChooserException e) {
            // When no activity can handle the gallery intent, choose throws ChooserException, and
            // the user sees its message as a toast.
            onError(e.getMessage());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and results for other request codes are dropped before they reach
        // submit.
        if (resultCode == RESULT_OK && requestCode == 291) {
            imagePicker.submit(requestCode, data);
        }
    }

    @Override
    public void onImagePicked(PickedImage image) {
        // Each pick replaces the background, decoded at full size from the local path that
        // ImagePicker stored.
        backgroundView.setImageBitmap(BitmapFactory.decodeFile(image.getFilePath()));
    }

    @Override
    public void onImagesPicked(PickedImages images) {
    }

    @Override
    public void onError(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    public void addText(View view) {
        final EditText input = new EditText(this);
        new AlertDialog.Builder(this)
                .setTitle("Text")
                .setView(input)
                .setPositiveButton("Add", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String text = input.getText().toString();
                        // Empty input adds no sticker, and the dialog still closes.
                        if (text.length() > 0) {
                            // addSticker centres the new sticker and selects it, so it appears
                            // with its icons.
                            stickerView.addSticker(new TextSticker(AddBackgroundActivity.this)
                                    .setText(text).fitTextToBounds());
                        }
                    }
                })
                .setNegativeButton("Cancel", null)
                .show();
    }

    /**
     * Draws the background, the cut-out and the stickers, without their icons, into one PNG in
     * the album folder.
     */
    public void save(View view) {
        // The output has editFrame's size; before layout the width or height is 0, and
        // createBitmap then throws IllegalArgumentException.
        Bitmap result = Bitmap.createBitmap(editFrame.getWidth(), editFrame.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        // Order matters: each draw paints over the one before, matching the stacking of the views.
        backgroundView.draw(canvas);
        editorView.draw(canvas);
        // drawStickers leaves out the selection icons that StickerView.onDraw adds, so the saved
        // picture has none.
        stickerView.drawStickers(canvas);

        File folder = new File(Environment.getExternalStorageDirectory() + ALBUM_FOLDER);
        folder.mkdirs();
        // The file is named by the current time in milliseconds, so saves made in different
        // milliseconds never share a name.
        File file = new File(folder, System.currentTimeMillis() + ".png");
        try {
            OutputStream out = new FileOutputStream(file);
            // PNG is lossless, so the quality value 100 has no effect. On an IOException the
            // message is toasted and the method returns before the media scan.
            result.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
        } catch (IOException e) {
            onError(e.getMessage());
            return;
        }
        // Lets the gallery index the new file.
        MediaScannerConnection.scanFile(this, new String[]{file.getPath()}, null, null);
        Toast.makeText(this, "Saved to " + file.getPath(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void onBackPressed() {
        // Back first restores hidden bars; it leaves the screen only when the bars are already
        // visible.
        if (topBar.getVisibility() != View.VISIBLE) {
            topBar.setVisibility(View.VISIBLE);
            bottomBar.setVisibility(View.VISIBLE);
        } else {
            super.onBackPressed();
        }
    }
}
