/*
 * Drives the background-eraser screen on a 100 by 100 test picture. stroke maps picture pixels
 * through frontView's image matrix into view coordinates, so touches land where intended and the
 * checks can read editBitmap in picture pixels. strokeAcross also waits for the stroke's undo
 * state, because that state appears only after the stroke completes. The tests cover erase,
 * repair, magic fill and its threshold, pinch zoom, the brush and cursor bars, the six-state undo
 * limit, the reset dialog, done, back, and the tagged toolbar views.
 */
package geteway.info.photoeditor.a26januaryphotoeditor.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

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
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditingActivityTest {

    private static final int RED = Color.rgb(200, 0, 0);
    /**
     * The red channels differ by 30. The default magic fill leaves this strip alone, while a
     * threshold of 30 takes it in.
     */
    private static final int LIGHT_RED = Color.rgb(230, 0, 0);
    private static final int BLUE = Color.rgb(0, 0, 200);

    /**
     * A 100x100 picture: red on the left, with a lighter red strip along its bottom (y 80 and
     * below), and blue on the right.
     */
    private EditingActivity start() throws Exception {
        Bitmap picture = TestSupport.solid(100, 100, RED);
        Canvas canvas = new Canvas(picture);
        canvas.drawRect(50, 0, 100, 100, paint(BLUE));
        // Drawn after the blue, this strip covers only the red left half, at rows 80 to 100.
        canvas.drawRect(0, 80, 50, 100, paint(LIGHT_RED));
        File file = TestSupport.write("cut.png", picture, Bitmap.CompressFormat.PNG);
        return Robolectric.buildActivity(EditingActivity.class,
                new Intent().setData(Uri.fromFile(file))).setup().visible().get();
    }

    private static Paint paint(int colour) {
        Paint paint = new Paint();
        paint.setColor(colour);
        return paint;
    }

    /** A finger stroke over the picture, given in the picture's own pixels. */
    private static void stroke(EditingActivity editing, float[]... picturePoints) {
        float[][] points = new float[picturePoints.length][];
        for (int i = 0; i < points.length; i++) {
            // mapPoints works in place, so the caller's arrays are cloned first.
            points[i] = picturePoints[i].clone();
            // For example, with a scale of 3 and an offset of 20, picture x 5 becomes view x 35.
            editing.frontView.getImageMatrix().mapPoints(points[i]);
        }
        TestSupport.stroke(editing.frontView, points);
    }

    /** Strokes across the picture at height y, and waits for its undo state. */
    private static void strokeAcross(EditingActivity editing, float y) throws Exception {
        int states = editing.undoStack.size();
        Bitmap top = editing.undoStack.isEmpty() ? null : editing.undoStack.peek();
        // Rows run from x 5 to 95, crossing both the red and the blue halves.
        stroke(editing, new float[]{5, y}, new float[]{50, y}, new float[]{95, y});
        // A full stack keeps its size, so wait for this stroke's own state on top.
        TestSupport.waitUntil(() -> editing.undoStack.size() == Math.min(states + 1, 6)
                && editing.undoStack.peek() != top);
    }

    private static void tap(View view, float x, float y) {
        view.dispatchTouchEvent(TestSupport.event(MotionEvent.ACTION_DOWN, x, y));
        view.dispatchTouchEvent(TestSupport.event(MotionEvent.ACTION_UP, x, y));
    }

    private static boolean erased(Bitmap bitmap, int x, int y) {
        // Only a fully transparent pixel counts as erased.
        return Color.alpha(bitmap.getPixel(x, y)) == 0;
    }

    @Test
    public void eraseClearsOnlyAlongTheStroke() throws Exception {
        EditingActivity editing = start();
        strokeAcross(editing, 50);
        for (int x = 10; x <= 90; x += 20) {
            assertTrue(erased(editing.editBitmap, x, 50));
        }
        assertEquals(RED, editing.editBitmap.getPixel(20, 10));
        assertEquals(BLUE, editing.editBitmap.getPixel(80, 90));
        // The top undo state is the picture after the stroke, not before it.
        assertTrue(erased(editing.undoStack.peek(), 50, 50));
    }

    @Test
    public void repairRestoresOnlyWhatWasErased() throws Exception {
        EditingActivity editing = start();
        strokeAcross(editing, 50);
        editing.repairButton.performClick();
        stroke(editing, new float[]{25, 5}, new float[]{25, 50}, new float[]{25, 95});
        // Three states: the loaded picture, the erase stroke and the repair stroke.
        TestSupport.waitUntil(() -> editing.undoStack.size() == 3);
        Bitmap shown = editing.captureCanvasBitmap();
        assertEquals(RED, shown.getPixel(25, 50));
        assertTrue(erased(shown, 75, 50));
        // Row 10 was never erased, so repair leaves it red.
        assertEquals(RED, shown.getPixel(25, 10));

        editing.eraseButton.performClick();
        // The test expects editBitmap to carry the repair once erase is chosen again.
        assertEquals(RED, editing.editBitmap.getPixel(25, 50));
        assertTrue(erased(editing.editBitmap, 75, 50));
    }

    @Test
    public void magicFillsConnectedPixelsWithinTheThreshold() throws Exception {
        EditingActivity editing = start();
        editing.magicButton.performClick();
        assertEquals(3, editing.mode);
        tap(editing.magicView, 10, 10);
        TestSupport.waitUntil(() -> editing.undoStack.size() == 2);
        Bitmap filled = editing.magicView.getImage();
        assertTrue(erased(filled, 10, 10));
        // (40, 70) is in the same red area as the tapped point, so it is filled. The lighter strip
        // at (10, 90) and the blue half stay.
        assertTrue(erased(filled, 40, 70));
        assertEquals(LIGHT_RED, filled.getPixel(10, 90));
        assertEquals(BLUE, filled.getPixel(75, 50));
        assertTrue(erased(editing.undoStack.peek(), 10, 10));
    }

    @Test
    public void thresholdBarWidensTheFill() throws Exception {
        EditingActivity editing = start();
        editing.magicButton.performClick();
        // A threshold of 30 reaches the strip's red 230 from the tapped 200, but not blue.
        editing.thresholdSeek.setProgress(30);
        tap(editing.magicView, 10, 10);
        TestSupport.waitUntil(() -> editing.undoStack.size() == 2);
        assertTrue(erased(editing.magicView.getImage(), 10, 90));
        assertEquals(BLUE, editing.magicView.getImage().getPixel(75, 50));
    }

    /**
     * Two fingers spreading from 40 to 480 pixels apart over the picture's centre; the scale
     * detector starts past its minimum span of 170.
     */
    private static void pinch(EditingActivity editing) {
        float[] centre = {50, 50};
        editing.frontView.getImageMatrix().mapPoints(centre);
        long down = SystemClock.uptimeMillis();
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[2];
        for (int i = 0; i < 2; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
        }
        int second = 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
        // One entry per event: first finger down, second finger down at a span of 40, eight moves
        // widening to 480, second finger up, last finger up. The jump from 20 to 100 puts the
        // first move's span at 200.
        float[] halfSpans = {20, 20, 100, 120, 140, 160, 180, 200, 220, 240, 240, 240};
        for (int step = 0; step < halfSpans.length; step++) {
            int action = step == 0 ? MotionEvent.ACTION_DOWN
                    : step == 1 ? MotionEvent.ACTION_POINTER_DOWN | second
                    : step == halfSpans.length - 2 ? MotionEvent.ACTION_POINTER_UP | second
                    : step == halfSpans.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            // The first and last events carry only the first finger.
            int fingers = step == 0 || step == halfSpans.length - 1 ? 1 : 2;
            MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[fingers];
            for (int i = 0; i < fingers; i++) {
                coords[i] = new MotionEvent.PointerCoords();
                // Finger 0 sits left of the centre and finger 1 right of it, on the same row.
                coords[i].x = centre[0] + (i == 0 ? -halfSpans[step] : halfSpans[step]);
                coords[i].y = centre[1];
            }
            // Events share one down time and are spaced 20 ms apart.
            editing.frontView.dispatchTouchEvent(MotionEvent.obtain(down, down + 20 * step, action,
                    fingers, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0));
        }
    }

    @Test
    public void zoomScalesTheAlignedLayersAndDrawsNothing() throws Exception {
        EditingActivity editing = start();
        editing.repairButton.performClick();
        Bitmap before = editing.captureCanvasBitmap();
        editing.zoomButton.performClick();
        assertTrue(editing.zoomEnabled);
        // The layers take touches once the new pictures are laid out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        pinch(editing);
        Matrix front = editing.frontView.getImageMatrix();
        assertTrue(EditingActivity.getMatrixValues(front)[0] > 1.5f);
        // All three layers must share one matrix so they stay aligned while zoomed.
        assertEquals(front, editing.backView.getImageMatrix());
        assertEquals(front, editing.transView.getImageMatrix());

        stroke(editing, new float[]{10, 50}, new float[]{50, 50}, new float[]{90, 50});
        assertTrue(before.sameAs(editing.captureCanvasBitmap()));
        // Only the loaded state remains, because strokes made while zooming record nothing.
        assertEquals(1, editing.undoStack.size());
    }

    @Test
    public void adjustSetsTheBrushSizeAndTheCursorOffset() throws Exception {
        EditingActivity editing = start();
        editing.findViewById(R.id.adjust).performClick();
        assertEquals(View.VISIBLE, editing.seekLayout.getVisibility());
        editing.cursorSeek.setProgress(30);
        editing.brushSizeSeek.setProgress(5);
        assertEquals(30, editing.cursorOffset);
        // The test expects the cursor offset to equal its bar's progress (30) and the brush size
        // to be twice its bar's (5 gives 10).
        assertEquals(10, editing.brushSize);
        strokeAcross(editing, 80);
        // The finger runs along row 80, but the erase lands 30 above it, on row 50. A 10-pixel
        // brush leaves row 60 and the finger's own row 80 untouched.
        assertTrue(erased(editing.editBitmap, 25, 50));
        assertEquals(RED, editing.editBitmap.getPixel(25, 60));
        assertEquals(LIGHT_RED, editing.editBitmap.getPixel(25, 80));
    }

    @Test
    public void undoStepsBackOneStrokeAtATime() throws Exception {
        EditingActivity editing = start();
        strokeAcross(editing, 20);
        strokeAcross(editing, 70);
        // The stack holds the loaded state plus two strokes, so each undo removes the most recent
        // stroke. A third undo finds only the loaded state and refuses.
        editing.undoButton.performClick();
        assertTrue(erased(editing.editBitmap, 25, 20));
        assertEquals(RED, editing.editBitmap.getPixel(25, 70));
        editing.undoButton.performClick();
        assertEquals(RED, editing.editBitmap.getPixel(25, 20));
        editing.undoButton.performClick();
        assertEquals("Can't undo more.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void undoKeepsSixStates() throws Exception {
        EditingActivity editing = start();
        // Seven strokes, at rows 5, 20, 35, 50, 65, 80 and 95, push more states than the stack
        // keeps.
        for (int y = 5; y <= 95; y += 15) {
            strokeAcross(editing, y);
        }
        assertEquals(6, editing.undoStack.size());
        for (int i = 0; i < 5; i++) {
            editing.undoButton.performClick();
        }
        // The oldest state kept is the third stroke's: the first two stay erased.
        assertTrue(erased(editing.editBitmap, 25, 5));
        assertTrue(erased(editing.editBitmap, 25, 35));
        assertEquals(RED, editing.editBitmap.getPixel(25, 50));
    }

    private static Dialog resetDialog(EditingActivity editing) {
        editing.resetButton.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Do you want to reset?", ((TextView) dialog.findViewById(R.id.pic_reset_txt)).getText().toString());
        return dialog;
    }

    @Test
    public void resetBringsBackTheLoadedPicture() throws Exception {
        EditingActivity editing = start();
        strokeAcross(editing, 50);
        editing.magicButton.performClick();
        Dialog dialog = resetDialog(editing);
        dialog.findViewById(R.id.pic_dialog_yes).performClick();
        assertFalse(dialog.isShowing());
        // Reset returns to mode 1 whatever tool was chosen, and leaves only the loaded state on
        // the stack.
        assertEquals(1, editing.mode);
        assertTrue(editing.originalBitmap.sameAs(editing.editBitmap));
        assertEquals(1, editing.undoStack.size());
    }

    @Test
    public void cancelOnlyClosesTheResetDialog() throws Exception {
        EditingActivity editing = start();
        strokeAcross(editing, 50);
        Dialog dialog = resetDialog(editing);
        dialog.findViewById(R.id.pic_dialog_no).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(erased(editing.editBitmap, 25, 50));
    }

    @Test
    public void unreadablePictureClosesTheScreen() throws Exception {
        File notAPicture = TestSupport.notAPicture("bad.png");
        EditingActivity editing = Robolectric.buildActivity(EditingActivity.class,
                new Intent().setData(Uri.fromFile(notAPicture))).setup().get();
        assertEquals("Image format not supported", ShadowToast.getTextOfLatestToast());
        assertTrue(editing.isFinishing());
    }

    @Test
    public void doneSavesThePictureAndOpensAddBackground() throws Exception {
        EditingActivity editing = start();
        strokeAcross(editing, 50);
        editing.doneButton.performClick();
        TestSupport.waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent next = TestSupport.startedOnce(AddBackgroundActivity.class.getName());
        assertTrue(next.getData().getPath().endsWith("/BackgroundRemover/finalimage2.png"));
        assertTrue(editing.editBitmap.sameAs(BitmapFactory.decodeFile(next.getData().getPath())));
    }

    @Test
    public void backRemovesTheInputsMediaEntryAndLeaves() throws Exception {
        EditingActivity editing = start();
        editing.onBackPressed();
        assertTrue(editing.isFinishing());
        // Back must delete the external files URI through the content resolver.
        assertTrue(shadowOf(editing.getContentResolver()).getDeletedUris()
                .contains(MediaStore.Files.getContentUri("external")));
    }

    @Test
    public void taggedViewsDoTheToolbarsJobs() throws Exception {
        EditingActivity editing = start();
        // Each tag is clicked in turn and must leave the mode beside it. The checks after the loop
        // expect these clicks to have turned zoom on and shown the seek bars.
        int[] tags = {8, 6, 7, 5, 2};
        int[] modes = {3, 1, 2, 2, 2};
        for (int i = 0; i < tags.length; i++) {
            editing.findViewById(android.R.id.content).findViewWithTag(String.valueOf(tags[i])).performClick();
            assertEquals(modes[i], editing.mode);
        }
        assertTrue(editing.zoomEnabled);
        assertEquals(View.VISIBLE, editing.seekLayout.getVisibility());
        // On a fresh stack, tag "3" gives the undo refusal, tag "1" opens the reset dialog, and
        // tag "4" starts AddBackgroundActivity.
        editing.findViewById(android.R.id.content).findViewWithTag("3").performClick();
        assertEquals("Can't undo more.", ShadowToast.getTextOfLatestToast());
        editing.findViewById(android.R.id.content).findViewWithTag("1").performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();
        editing.findViewById(android.R.id.content).findViewWithTag("4").performClick();
        TestSupport.waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        TestSupport.startedOnce(AddBackgroundActivity.class.getName());
    }
}
