/*
 * Computes the axis-aligned box around a flat array of x,y pairs and writes it into the given
 * rect, rounding each coordinate to one decimal before comparing.
 */
package unnamed;

import android.graphics.RectF;
import android.support.annotation.NonNull;

class BoundsUtils {
    public static void computeBounds(@NonNull final RectF boundingRect, @NonNull final float[] points) {
        // Starting with inverted infinite edges lets the first pair set all four edges. With no
        // pairs, sort() swaps the edges into an infinite rect.
        boundingRect.set(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, Float.NEGATIVE_INFINITY, Float
                .NEGATIVE_INFINITY);
        for (int i = 1; i < points.length; i += 2) {
            // For example, 3.14159 becomes round(31.4159) / 10 = 3.1. A trailing unpaired value is
            // never read.
            final float x = Math.round(points[i - 1] * 10) / 10f;
            final float y = Math.round(points[i] * 10) / 10f;
            if (x < boundingRect.left) {
                boundingRect.left = x;
            }
            if (y < boundingRect.top) {
                boundingRect.top = y;
            }
            if (x > boundingRect.right) {
                boundingRect.right = x;
            }
            if (y > boundingRect.bottom) {
                boundingRect.bottom = y;
            }
        }
        boundingRect.sort();
    }
}
