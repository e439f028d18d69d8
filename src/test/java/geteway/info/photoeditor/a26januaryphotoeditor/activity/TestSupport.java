/*
 * Helpers for the activity tests. They build one-colour bitmaps and write them, or plain text,
 * into the root of external storage, where the tests' content provider reads. They synthesize
 * one-finger touch strokes and pump the main looper until a condition holds, within a bound. They
 * also drain Robolectric's queue of started activities, picking intents by component class name or
 * by action.
 */
package geteway.info.photoeditor.a26januaryphotoeditor.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Pictures, fingers and waiting, shared by the screens' tests. */
final class TestSupport {

    private TestSupport() {
    }

    static Bitmap solid(int width, int height, int colour) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // Every pixel gets the one colour; solid(30, 20, Color.RED) gives 600 red pixels.
        bitmap.eraseColor(colour);
        return bitmap;
    }

    /** Writes the picture under external storage and returns the file. */
    static File write(String name, Bitmap bitmap, Bitmap.CompressFormat format) throws IOException {
        // The name is resolved against the storage root, and an existing file of that name is
        // overwritten.
        File file = new File(Environment.getExternalStorageDirectory(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(format, 100, out);
        }
        return file;
    }

    /** Writes a file under external storage that holds text, not a picture. */
    static File notAPicture(String name) throws IOException {
        File file = new File(Environment.getExternalStorageDirectory(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Thirteen ASCII bytes with no image header, so decoding them fails whatever the file
            // name says.
            out.write("not a picture".getBytes());
        }
        return file;
    }

    static MotionEvent event(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are both now, with no meta state, so every event looks like the
        // start of a fresh gesture.
        return MotionEvent.obtain(now, now, action, x, y, 0);
    }

    /** A one-finger stroke: down at the first point, moves through the rest, up at the last. */
    static void stroke(View view, float[]... points) {
        // At least one point is needed, or points[0] throws. One point gives a down and an up at
        // the same spot with no move. Three points give DOWN p0, MOVE p1, MOVE p2, UP p2.
        view.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, points[0][0], points[0][1]));
        for (int i = 1; i < points.length; i++) {
            view.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, points[i][0], points[i][1]));
        }
        float[] last = points[points.length - 1];
        view.dispatchTouchEvent(event(MotionEvent.ACTION_UP, last[0], last[1]));
    }

    /** Runs the main looper until the condition holds, while AsyncTasks work on their threads. */
    static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        // Up to 1000 rounds of idle, check and a 10 ms sleep, so at least ten seconds pass before
        // failing. The sleep lets background threads progress, and the idle runs what they posted
        // back to the main thread.
        for (int i = 0; i < 1000; i++) {
            shadowOf(android.os.Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(10);
        }
        fail("timed out");
    }

    /** Takes every activity started so far and returns those of the given class or action. */
    static List<Intent> started(String classOrAction) {
        List<Intent> matching = new ArrayList<Intent>();
        Intent intent;
        // getNextStartedActivity removes each intent it returns, so intents that don't match are
        // discarded too and no later call sees them.
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            // && binds tighter than ||, so the null check guards only the component branch, and
            // intents without a component can still match by action.
            if (classOrAction.equals(intent.getAction()) || intent.getComponent() != null
                    && classOrAction.equals(intent.getComponent().getClassName())) {
                // Inserting at the front reverses the order, so the most recently started match
                // comes first.
                matching.add(0, intent);
            }
        }
        return matching;
    }

    /** The one activity of that class or action started so far. */
    static Intent startedOnce(String classOrAction) {
        List<Intent> started = started(classOrAction);
        assertEquals(1, started.size());
        return started.get(0);
    }
}
