/*
 * Drives AddBackgroundActivity under Robolectric. start() writes a two-colour cut-out to a file
 * and launches the screen with that file's URI. The tests then feed it touches, picker results and
 * dialog text, and judge the result from rendered pixels: shot draws a view into a bitmap, and
 * boundsOf finds where each test colour landed. Sticker checks read corners and centre through the
 * sticker's own matrix. The album checks list files under BackgroundRemover/MyAlbum on external
 * storage, both after save and when files are written there directly.
 */
package geteway.info.photoeditor.a26januaryphotoeditor.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;

import geteway.info.photoeditor.a26januaryphotoeditor.sticker.StickerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.Sticker;
import unnamed.TextSticker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Native graphics mode makes Canvas produce real pixels, which every colour search below depends
 * on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AddBackgroundActivityTest {

    /**
     * Three colours far enough apart that boundsOf's per-channel tolerance never mistakes one for
     * another.
     */
    private static final int GREEN = Color.rgb(0, 200, 0);
    private static final int RED = Color.rgb(200, 0, 0);
    private static final int BLUE = Color.rgb(0, 0, 200);

    /** Starts the screen with a 60x40 cut-out: green on its left half, red on its right. */
    private AddBackgroundActivity start() throws Exception {
        Bitmap cutout = TestSupport.solid(60, 40, GREEN);
        Paint red = new Paint();
        red.setColor(RED);
        // The red rectangle covers columns 30 to 60, so green keeps the left 30 columns and the
        // full 40 rows.
        new Canvas(cutout).drawRect(30, 0, 60, 40, red);
        // This is the same file name the editing screen's done test expects it to write before
        // opening this screen.
        File file = TestSupport.write("finalimage2.png", cutout, Bitmap.CompressFormat.PNG);
        AddBackgroundActivity activity = Robolectric.buildActivity(AddBackgroundActivity.class,
                new Intent().setData(Uri.fromFile(file))).setup().visible().get();
        shot(activity.editorView);
        return activity;
    }

    /**
     * The view must already be laid out, since createBitmap rejects a zero size.
     */
    private static Bitmap shot(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** Where the drawing holds pixels close to the colour. */
    private static Rect boundsOf(Bitmap bitmap, int colour) {
        // Starts inverted so the first matching pixel sets left and top. Right and bottom end on
        // the last matching column and row, not one past them, so a width comes out one short of
        // the pixel count. If nothing matches, the inverted start is returned and its width and
        // height are hugely negative.
        Rect bounds = new Rect(Integer.MAX_VALUE, Integer.MAX_VALUE, -1, -1);
        for (int y = 0; y < bitmap.getHeight(); y++) {
            for (int x = 0; x < bitmap.getWidth(); x++) {
                int pixel = bitmap.getPixel(x, y);
                // Alpha above 200 skips transparent and faint antialiased pixels, and each channel
                // must lie within 29 of the target's.
                if (Color.alpha(pixel) > 200 && Math.abs(Color.red(pixel) - Color.red(colour)) < 30
                        && Math.abs(Color.green(pixel) - Color.green(colour)) < 30
                        && Math.abs(Color.blue(pixel) - Color.blue(colour)) < 30) {
                    bounds.union(x, y);
                }
            }
        }
        return bounds;
    }

    private static Rect cutoutBounds(AddBackgroundActivity activity) {
        Bitmap shot = shot(activity.editorView);
        Rect bounds = boundsOf(shot, GREEN);
        // Rect.union ignores an empty rect, so if only one colour shows, its bounds alone are
        // returned.
        bounds.union(boundsOf(shot, RED));
        return bounds;
    }

    private static void assertNear(float expected, float actual) {
        // Three units of slack, whether pixels or degrees, absorbs antialiasing and the inclusive
        // right edge from boundsOf.
        assertEquals(expected, actual, 3);
    }

    private static MotionEvent fingers(long down, int action, float... xy) {
        // xy holds x,y pairs; an odd trailing value is dropped by the integer division.
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            // Pointer ids follow array order, so index i always carries id i across every event of
            // a gesture.
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        // After the coords come meta state 0, button state 0, x and y precision 1, then device id,
        // edge flags, source and flags, all 0. The shared down time ties these events into one
        // gesture.
        return MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, count, properties, coords,
                0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void oneFingerMovesTheCutOutAndHidesTheBars() throws Exception {
        AddBackgroundActivity activity = start();
        Rect before = cutoutBounds(activity);
        assertNear(60, before.width());
        assertNear(activity.editFrame.getWidth() / 2f, before.exactCenterX());
        // From the first point to the last, the stroke moves (30, 20), so the cut-out's left and
        // top must shift by that amount.
        TestSupport.stroke(activity.editFrame, new float[]{10, 10}, new float[]{25, 20}, new float[]{40, 30});
        Rect after = cutoutBounds(activity);
        assertNear(before.left + 30, after.left);
        assertNear(before.top + 20, after.top);
        assertEquals(View.GONE, activity.topBar.getVisibility());
        assertEquals(View.GONE, activity.bottomBar.getVisibility());
    }

    @Test
    public void twoFingersScaleAndTurnTheCutOut() throws Exception {
        AddBackgroundActivity activity = start();
        Rect before = cutoutBounds(activity);
        float x = before.exactCenterX();
        float y = before.exactCenterY();
        long down = SystemClock.uptimeMillis();
        View view = activity.editorView;
        view.dispatchTouchEvent(fingers(down, MotionEvent.ACTION_DOWN, x - 50, y));
        // ACTION_POINTER_DOWN with index 1 shifted into the action's pointer-index bits announces
        // the second finger. That event lists both fingers.
        view.dispatchTouchEvent(fingers(down, MotionEvent.ACTION_POINTER_DOWN
                | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), x - 50, y, x + 50, y));
        // From 100 apart and level to 200 apart and upright: twice the size, a quarter turn.
        view.dispatchTouchEvent(fingers(down, MotionEvent.ACTION_MOVE, x, y - 100, x, y + 100));
        Bitmap shot = shot(view);
        Rect green = boundsOf(shot, GREEN);
        Rect red = boundsOf(shot, RED);
        // Green was 30 by 40. Doubled it is 60 by 80, and after a quarter turn it spans 80 across
        // and 60 down. The whole 60 by 40 cut-out becomes 80 across and 120 down.
        assertNear(80, green.width());
        assertNear(60, green.height());
        Rect whole = new Rect(green);
        whole.union(red);
        assertNear(120, whole.height());
        // Turned clockwise with the fingers: the left (green) half is now on top.
        assertTrue(green.bottom < red.top + 3);
    }

    @Test
    public void backShowsTheBarsThenLeaves() throws Exception {
        AddBackgroundActivity activity = start();
        // A short drag first hides the bars, so the first back has hidden bars to restore.
        TestSupport.stroke(activity.editFrame, new float[]{10, 10}, new float[]{20, 10});
        activity.onBackPressed();
        assertEquals(View.VISIBLE, activity.topBar.getVisibility());
        assertEquals(View.VISIBLE, activity.bottomBar.getVisibility());
        // The first back is spent on showing the bars; only the second one finishes the screen.
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    /**
     * Takes the GET_CONTENT request that the screen started and answers it with RESULT_OK and the
     * given URI, as a picker would. This delivers the result to the activity's onActivityResult.
     */
    private static void pickBackground(AddBackgroundActivity activity, Uri picked) {
        activity.pickBackground(null);
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));
    }

    @Test
    public void pickedBackgroundShowsBehindTheCutOut() throws Exception {
        AddBackgroundActivity activity = start();
        File background = TestSupport.write("background.png", TestSupport.solid(50, 50, BLUE),
                Bitmap.CompressFormat.PNG);
        pickBackground(activity, Uri.fromFile(background));
        Bitmap shot = shot(activity.editFrame);
        // (5, 5) lies outside the centred cut-out, so the background shows there. A point 10
        // pixels left of the centre falls in the cut-out's green half.
        assertEquals(BLUE, shot.getPixel(5, 5));
        assertEquals(GREEN, shot.getPixel(shot.getWidth() / 2 - 10, shot.getHeight() / 2));
    }

    @Test
    public void failedBackgroundPickShowsItsMessage() throws Exception {
        // Registers MainActivityTest's provider under the authority used by the URI below. The
        // test then expects the failed load's toast to name the missing file and no background to
        // be set.
        Robolectric.setupContentProvider(MainActivityTest.PictureProvider.class, "test.pictures");
        AddBackgroundActivity activity = start();
        pickBackground(activity, Uri.parse("content://test.pictures/missing.png"));
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("missing.png"));
        assertNull(activity.backgroundView.getDrawable());
    }

    /**
     * Opens the text dialog, types into its first EditText and confirms. It then runs the main
     * looper's queued work so the sticker exists before the caller checks for it.
     */
    private static void addText(AddBackgroundActivity activity, String text) {
        activity.addText(null);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        findEditText(dialog.getWindow().getDecorView()).setText(text);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first search that returns the first EditText found, or null when the tree has none.
     */
    private static EditText findEditText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = findEditText(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void textBecomesAStickerAndEmptyTextAddsNothing() throws Exception {
        AddBackgroundActivity activity = start();
        // Confirming empty text must leave the sticker view with no current sticker.
        addText(activity, "");
        assertNull(activity.stickerView.getCurrentSticker());
        addText(activity, "Hello");
        assertEquals("Hello", ((TextSticker) activity.stickerView.getCurrentSticker()).getText());
    }

    private static PointF corner(Sticker sticker, int index) {
        // getCorners fills x,y for four corners in the sticker's own space, and mapPoints moves
        // them to screen space. Index 3 therefore reads mapped[6] and mapped[7].
        float[] corners = new float[8];
        float[] mapped = new float[8];
        sticker.getCorners(corners);
        sticker.mapPoints(mapped, corners);
        return new PointF(mapped[2 * index], mapped[2 * index + 1]);
    }

    private static PointF centre(Sticker sticker) {
        PointF centre = new PointF();
        // Only the PointF is kept; the two fresh arrays are thrown away.
        sticker.getMappedCenter(centre, new float[2], new float[2]);
        return centre;
    }

    @Test
    public void stickerMovesScalesTurnsAndIsRemoved() throws Exception {
        AddBackgroundActivity activity = start();
        addText(activity, "Hello");
        StickerView stickers = activity.stickerView;
        Sticker sticker = stickers.getCurrentSticker();
        PointF start = centre(sticker);
        // A stroke that starts on the sticker's centre drags the sticker itself, so its centre
        // follows by (10, 10).
        TestSupport.stroke(stickers, new float[]{start.x, start.y}, new float[]{start.x + 10, start.y + 10});
        PointF moved = centre(sticker);
        assertNear(start.x + 10, moved.x);
        assertNear(start.y + 10, moved.y);

        final List<Sticker> finished = new ArrayList<Sticker>();
        stickers.setOnStickerOperationListener(new StickerView.OnStickerOperationListener() {
            @Override
            public void onIconOperationFinished(Sticker done) {
                finished.add(done);
            }
        });
        // The bottom-right icon: take the corner a quarter turn round the centre, half as far again.
        PointF corner = corner(sticker, 3);
        float dx = corner.x - moved.x;
        float dy = corner.y - moved.y;
        // (dx, dy) turned a quarter clockwise on screen, where y points down, is (−dy, dx), and it
        // is then stretched by 1.5. For a corner 120 right and 40 below the centre, the finger
        // ends 60 left and 180 below it. That distance, 189.7, is 1.5 times the original 126.5.
        TestSupport.stroke(stickers, new float[]{corner.x, corner.y},
                new float[]{moved.x - 1.5f * dy, moved.y + 1.5f * dx});
        assertNear(90, sticker.getRotation());
        // Matrix entries 0 and 3 are s·cosθ and s·sinθ, so their hypotenuse is the scale s
        // whatever the turn. At 90° they are 0 and 1.5.
        assertEquals(1.5f, (float) Math.hypot(sticker.getMatrixValue(sticker.getMatrix(), 0),
                sticker.getMatrixValue(sticker.getMatrix(), 3)), 0.01f);
        // Scaling and turning happen about the centre, so the centre stays where the drag left it.
        assertNear(moved.x, centre(sticker).x);
        // The listener must fire exactly once, at the end of the icon drag, with the sticker it
        // acted on.
        assertEquals(1, finished.size());
        assertSame(sticker, finished.get(0));

        // The top-left icon removes it.
        PointF topLeft = corner(sticker, 0);
        // A single-point stroke is a tap on the top-left icon.
        TestSupport.stroke(stickers, new float[]{topLeft.x, topLeft.y});
        assertNull(stickers.getCurrentSticker());
        // With no sticker left, a touch at the old centre is not consumed, so it passes to the
        // views underneath.
        assertFalse(stickers.dispatchTouchEvent(TestSupport.event(MotionEvent.ACTION_DOWN, moved.x, moved.y)));
    }

    @Test
    public void hitTestFollowsTheStickersTurn() throws Exception {
        AddBackgroundActivity activity = start();
        addText(activity, "Hello");
        Sticker sticker = activity.stickerView.getCurrentSticker();
        PointF centre = centre(sticker);
        // Turns the matrix directly, without any touch, about the sticker's centre.
        sticker.getMatrix().postRotate(90, centre.x, centre.y);
        // Inside the unturned 240x80 box but outside the turned one: left to the cut-out's view.
        assertFalse(activity.stickerView.dispatchTouchEvent(
                TestSupport.event(MotionEvent.ACTION_DOWN, centre.x + 100, centre.y)));
        // A touch that misses also clears the current sticker.
        assertNull(activity.stickerView.getCurrentSticker());
        // 100 below the centre lies inside the turned box, which now stands 80 wide and 240 tall.
        assertTrue(activity.stickerView.dispatchTouchEvent(
                TestSupport.event(MotionEvent.ACTION_DOWN, centre.x, centre.y + 100)));
        assertSame(sticker, activity.stickerView.getCurrentSticker());
    }

    @Test
    public void saveWritesTheComposedPictureIntoMyAlbum() throws Exception {
        AddBackgroundActivity activity = start();
        pickBackground(activity, Uri.fromFile(TestSupport.write("background.png",
                TestSupport.solid(50, 50, BLUE), Bitmap.CompressFormat.PNG)));
        addText(activity, "Hello");
        Sticker sticker = activity.stickerView.getCurrentSticker();
        // Moves the sticker 150 pixels up, well off the centred 40-pixel-tall cut-out, so its text
        // sits over the background.
        sticker.getMatrix().postTranslate(0, -150);
        PointF text = centre(sticker);
        PointF deleteIcon = corner(sticker, 0);

        // Passes null for the clicked view, as the other handlers here are called.
        activity.save(null);
        File album = new File(Environment.getExternalStorageDirectory(), "BackgroundRemover/MyAlbum");
        File[] saved = album.listFiles();
        // The test expects the album to hold only this one save.
        assertEquals(1, saved.length);
        assertEquals("Saved to " + saved[0].getPath(), ShadowToast.getTextOfLatestToast());
        Bitmap picture = BitmapFactory.decodeFile(saved[0].getPath());
        assertEquals(BLUE, picture.getPixel(5, 5));
        assertEquals(GREEN, picture.getPixel(picture.getWidth() / 2 - 10, picture.getHeight() / 2));
        Rect dark = boundsOf(picture, Color.BLACK);
        // The text is found by its black pixels. Either their bounds contain the sticker's centre,
        // or their vertical middle lies within 20 pixels of it, which allows for glyphs that leave
        // the exact centre empty.
        assertTrue(dark.contains((int) text.x, (int) text.y) || Math.abs(dark.exactCenterY() - text.y) < 20);
        // Blue under the delete icon's corner shows that the saved picture carries the text but
        // none of the sticker's icons.
        assertEquals(BLUE, picture.getPixel((int) deleteIcon.x, (int) deleteIcon.y));

        MyAlbumActivity myAlbum = Robolectric.buildActivity(MyAlbumActivity.class).setup().get();
        GridView grid = (GridView) myAlbum.findViewById(geteway.info.photoeditor.a26januaryphotoeditor.R.id.album_grid);
        assertEquals(1, grid.getAdapter().getCount());
        // The album adapter's items are the File objects themselves, so they compare equal to the
        // listed file.
        assertEquals(saved[0], grid.getAdapter().getItem(0));
    }

    @Test
    public void myAlbumListsNewestFirst() throws Exception {
        File album = new File(Environment.getExternalStorageDirectory(), "BackgroundRemover/MyAlbum");
        album.mkdirs();
        String[] names = {"a.png", "b.png", "c.png"};
        // Modification times given in milliseconds, out of name order. The expected newest-first
        // order b, c, a therefore differs from both name order and write order.
        long[] times = {1000000, 3000000, 2000000};
        for (int i = 0; i < names.length; i++) {
            File file = TestSupport.write("BackgroundRemover/MyAlbum/" + names[i], TestSupport.solid(4, 4, BLUE),
                    Bitmap.CompressFormat.PNG);
            // setLastModified returns false when the file system refuses the change, which would
            // make the ordering below meaningless.
            assertTrue(file.setLastModified(times[i]));
        }
        MyAlbumActivity myAlbum = Robolectric.buildActivity(MyAlbumActivity.class).setup().get();
        GridView grid = (GridView) myAlbum.findViewById(geteway.info.photoeditor.a26januaryphotoeditor.R.id.album_grid);
        assertEquals("b.png", ((File) grid.getAdapter().getItem(0)).getName());
        assertEquals("c.png", ((File) grid.getAdapter().getItem(1)).getName());
        assertEquals("a.png", ((File) grid.getAdapter().getItem(2)).getName());
        // Builds a row with no view to recycle, as the grid does on first layout.
        assertNotNull(grid.getAdapter().getView(0, null, grid));
    }
}
