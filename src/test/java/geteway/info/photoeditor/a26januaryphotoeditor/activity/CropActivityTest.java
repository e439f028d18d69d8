/*
 * Tests the crop screen's lasso. start() loads a green picture, draw feeds a list of points into
 * cropView as one stroke, and openedInEditor waits for the EditingActivity start and decodes the
 * cropped file it points to. The tests cover when a loop closes, the confirm dialog's buttons, the
 * OK, direct and reset buttons and their clickable parents, EXIF rotation, and a file that is not
 * a picture.
 */
package geteway.info.photoeditor.a26januaryphotoeditor.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.ExifInterface;
import android.view.View;

import geteway.info.photoeditor.a26januaryphotoeditor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CropActivityTest {

    private static final int GREEN = Color.rgb(0, 200, 0);

    /** A 160x80 green picture, which the screen scales to 320x160. */
    private CropActivity start() throws Exception {
        File picture = TestSupport.write("picture.png", TestSupport.solid(160, 80, GREEN),
                Bitmap.CompressFormat.PNG);
        return Robolectric.buildActivity(CropActivity.class,
                new Intent().putExtra("image", picture.getPath())).setup().get();
    }

    /** The square from (100, 40) to (220, 120), 39 points, ending below its first point. */
    private static List<float[]> square() {
        List<float[]> points = new ArrayList<float[]>();
        // The four edges give 13, 8, 12 and 6 points, making the 39.
        for (int x = 100; x <= 220; x += 10) points.add(new float[]{x, 40});
        for (int y = 50; y <= 120; y += 10) points.add(new float[]{220, y});
        for (int x = 210; x >= 100; x -= 10) points.add(new float[]{x, 120});
        // The last point, (100, 60), is 20 below the start, so square() alone never closes the
        // loop.
        for (int y = 110; y >= 60; y -= 10) points.add(new float[]{100, y});
        return points;
    }

    /** The square, back near its first point: the loop closes. */
    private static List<float[]> closedSquare() {
        List<float[]> loop = square();
        // (102, 43) lies about 3.6 from (100, 40), near enough to close the loop.
        loop.add(new float[]{102, 43});
        return loop;
    }

    private static void draw(CropActivity crop, List<float[]> points) {
        TestSupport.stroke(crop.cropView, points.toArray(new float[0][]));
    }

    /** Waits for the eraser screen and returns the picture it was given. */
    private static Bitmap openedInEditor() throws Exception {
        // Polls, because the editor may not have been started by the time the click returns.
        TestSupport.waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent editing = TestSupport.startedOnce(EditingActivity.class.getName());
        assertTrue(editing.getData().getPath().endsWith("/BackgroundRemover/CropedImage.png"));
        return BitmapFactory.decodeFile(editing.getData().getPath());
    }

    private static void assertCutOfSquare(Bitmap cut) {
        // The cut keeps the full 320-pixel scaled frame and clears everything outside the loop.
        // (160, 80) lies inside the square, while (20, 20) and (300, 150) lie outside it.
        assertEquals(320, cut.getWidth());
        assertEquals(GREEN, cut.getPixel(160, 80));
        assertEquals(Color.TRANSPARENT, cut.getPixel(20, 20));
        assertEquals(Color.TRANSPARENT, cut.getPixel(300, 150));
    }

    @Test
    public void closedLoopAsksAndCutOpensTheEraser() throws Exception {
        CropActivity crop = start();
        draw(crop, closedSquare());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.pic_dialog_yes).performClick();
        assertFalse(dialog.isShowing());
        assertCutOfSquare(openedInEditor());
    }

    @Test
    public void resetInTheDialogClearsTheSelection() throws Exception {
        CropActivity crop = start();
        List<float[]> loop = closedSquare();
        draw(crop, loop);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The "no" button resets the selection instead of cutting.
        dialog.findViewById(R.id.pic_dialog_no).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(crop.cropView.points.isEmpty());
        // A new loop elsewhere closes near its own first point.
        List<float[]> elsewhere = new ArrayList<float[]>();
        // Shifted 60 left and 20 up, this loop first starts at (40, 20) and finally returns to
        // (42, 23). It closes only against its own start, which shows the old start was forgotten.
        for (float[] point : loop) elsewhere.add(new float[]{point[0] - 60, point[1] - 20});
        draw(crop, elsewhere);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void loopClosesOnlyNearTheFirstPointAfterThirtyPoints() throws Exception {
        CropActivity crop = start();
        // Twenty square points plus a final one next to the first, 21 in all: too few to close.
        List<float[]> few = square().subList(0, 20);
        few.add(new float[]{102, 43});
        draw(crop, few);
        assertNull(ShadowDialog.getLatestDialog());
        // Clears these points so they do not add to the next stroke.
        crop.cropView.reset();

        draw(crop, square());
        assertNull(ShadowDialog.getLatestDialog());
        // A second stroke adds to the 39 points already held. It ends at (99, 42), beside (100,
        // 40), so the loop closes across strokes.
        TestSupport.stroke(crop.cropView, new float[]{100, 70}, new float[]{99, 42});
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void okCutsTheSelection() throws Exception {
        CropActivity crop = start();
        draw(crop, square());
        // Thirty-nine points need not close a loop for OK to cut them.
        crop.cropOkButton.performClick();
        assertCutOfSquare(openedInEditor());
    }

    @Test
    public void okWithoutASelectionRefuses() throws Exception {
        CropActivity crop = start();
        // Twelve points: eleven moves and the lift.
        draw(crop, square().subList(0, 11));
        crop.cropOkButton.performClick();
        TestSupport.waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Please select a specific area to crop.", ShadowToast.getTextOfLatestToast());
        // A refused selection is also cleared.
        assertTrue(crop.cropView.points.isEmpty());
        assertTrue(TestSupport.started(EditingActivity.class.getName()).isEmpty());
    }

    @Test
    public void directWithoutASelectionTakesTheWholePicture() throws Exception {
        CropActivity crop = start();
        // With nothing drawn, direct sends the whole scaled picture: 160 tall, twice the original
        // 80.
        crop.cropDirectButton.performClick();
        Bitmap whole = openedInEditor();
        assertEquals(160, whole.getHeight());
        assertEquals(GREEN, whole.getPixel(5, 5));
    }

    @Test
    public void resetButtonClearsTheSelection() throws Exception {
        CropActivity crop = start();
        draw(crop, square());
        crop.cropResetButton.performClick();
        assertTrue(crop.cropView.points.isEmpty());
    }

    @Test
    public void taggedViewsDoDirectOkAndReset() throws Exception {
        CropActivity crop = start();
        draw(crop, square());
        ((View) crop.findViewById(R.id.crop_reset).getParent()).performClick();
        assertTrue(crop.cropView.points.isEmpty());
        ((View) crop.findViewById(R.id.crop_ok).getParent()).performClick();
        TestSupport.waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Please select a specific area to crop.", ShadowToast.getTextOfLatestToast());
        ((View) crop.findViewById(R.id.crop_direct).getParent()).performClick();
        assertEquals(GREEN, openedInEditor().getPixel(5, 5));
    }

    @Test
    public void exifRotationTurnsThePicture() throws Exception {
        File photo = TestSupport.write("photo.jpg", TestSupport.solid(160, 80, GREEN),
                Bitmap.CompressFormat.JPEG);
        ExifInterface exif = new ExifInterface(photo.getPath());
        // Marks the JPEG as needing a quarter turn. The screen must then report 90° and swap the
        // scaled 320 by 160 into 160 by 320.
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
        exif.saveAttributes();
        CropActivity crop = Robolectric.buildActivity(CropActivity.class,
                new Intent().putExtra("image", photo.getPath())).setup().get();
        assertEquals(90f, crop.rotation, 0f);
        assertEquals(160, crop.bitmap.getWidth());
        assertEquals(320, crop.bitmap.getHeight());
    }

    @Test
    public void unreadablePictureClosesTheScreen() throws Exception {
        File notAPicture = TestSupport.notAPicture("bad.png");
        CropActivity crop = Robolectric.buildActivity(CropActivity.class,
                new Intent().putExtra("image", notAPicture.getPath())).setup().get();
        assertEquals("Image format not supported", ShadowToast.getTextOfLatestToast());
        assertTrue(crop.isFinishing());
    }
}
