/*
 * Lazily created singleton clock that gives the current time in milliseconds, or a set override.
 */
package unnamed;

import android.util.Log;

import java.util.Calendar;

public class TimeProvider {

    private static TimeProvider instance;
    private Long timeOverride;
    static String TAG = "TimeProvider";

    private TimeProvider() {

    }

    public long getTimeMillis() {
        // A set override is returned instead of the real time, so repeated calls give the same
        // value.
        if (timeOverride != null) {
            Log.d(TAG, "Time set. Is: " + timeOverride);
            return timeOverride;
        }
        return Calendar.getInstance().getTimeInMillis();
    }

    public static TimeProvider getInstance() {
        if (instance == null) {
            instance = new TimeProvider();
        }
        return instance;
    }

}
