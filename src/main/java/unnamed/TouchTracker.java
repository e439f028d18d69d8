/*
 * update must get every MotionEvent of a gesture, in order; the getters then read what it stored.
 * current and previous are parallel arrays indexed by pointer index, so finger i is whatever the
 * event reports at index i. Indexes at or above getPointerCount still hold old values from earlier
 * events.
 */
package unnamed;

import android.view.MotionEvent;

/**
 * Keeps the current and the previous position of up to maxPointers fingers, one event apart.
 * When a finger goes down or up, both positions start again from the current ones, so the
 * change of the gesture is never measured across it.
 */
public class TouchTracker {
    private final TouchVector[] current;
    private final TouchVector[] previous;
    private int pointerCount;

    public TouchTracker(int maxPointers) {
        current = new TouchVector[maxPointers];
        previous = new TouchVector[maxPointers];
        for (int i = 0; i < maxPointers; i++) {
            current[i] = new TouchVector();
            previous[i] = new TouchVector();
        }
    }

    public void update(MotionEvent event) {
        int action = event.getActionMasked();
        // Up or cancel ends the gesture: the count drops to 0, while the old positions stay in the
        // arrays.
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            pointerCount = 0;
            return;
        }
        // Fingers beyond maxPointers are ignored: with three fingers down and maxPointers 2, only
        // indexes 0 and 1 are tracked.
        int count = Math.min(event.getPointerCount(), current.length);
        // A restart happens on any action other than a move, or when the finger count changed.
        // When a second finger goes down, previous is set equal to current, so the change measured
        // for that event is zero.
        boolean restart = action != MotionEvent.ACTION_MOVE || count != pointerCount;
        for (int i = 0; i < count; i++) {
            if (restart) {
                previous[i].set(event.getX(i), event.getY(i));
            } else {
                previous[i].set(current[i].getX(), current[i].getY());
            }
            current[i].set(event.getX(i), event.getY(i));
        }
        pointerCount = count;
    }

    public int getPointerCount() {
        return pointerCount;
    }

    /**
     * Returns a new TouchVector each time, so callers never hold the stored point itself.
     */
    public TouchVector getCurrentPoint(int index) {
        return new TouchVector(current[index].getX(), current[index].getY());
    }

    public TouchVector getPreviousPoint(int index) {
        return new TouchVector(previous[index].getX(), previous[index].getY());
    }

    /**
     * How far the finger moved since the previous event.
     */
    public TouchVector getDelta(int index) {
        return current[index].minus(previous[index]);
    }

    /**
     * From finger first to finger second, now.
     */
    public TouchVector getCurrentVector(int first, int second) {
        return current[second].minus(current[first]);
    }

    /**
     * From finger first to finger second, one event ago.
     */
    public TouchVector getPreviousVector(int first, int second) {
        return previous[second].minus(previous[first]);
    }
}
