/*
 * Copies every pixel of the bitmap into an array, runs a breadth-first fill over it with an int
 * queue and a visited array, and writes the array back once at the end. threshold is compared per
 * channel, alpha included. It stays 0, meaning an exact colour match, until setThreshold is
 * called.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Color;

/**
 * The magic tool's flood fill: from a start pixel, every connected pixel whose channels are all
 * within the threshold of the target colour takes the replacement colour.
 */
public class ImageEffect {

    private final Bitmap bitmap;
    private final int targetColour;
    private final int replacementColour;
    private int threshold;

    public ImageEffect(Bitmap bitmap, int targetColour, int replacementColour) {
        this.bitmap = bitmap;
        this.targetColour = targetColour;
        this.replacementColour = replacementColour;
    }

    public void setThreshold(int threshold) {
        this.threshold = threshold;
    }

    /**
     * Fills in place, four-connected, starting at (x, y).
     */
    public void applyAt(int x, int y) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        boolean[] visited = new boolean[pixels.length];
        // One slot per pixel is always enough, because visited lets each index be queued at most
        // once.
        int[] queue = new int[pixels.length];
        int head = 0, tail = 0;
        // x and y must lie inside the bitmap. The start pixel is queued even if it does not match,
        // and in that case nothing changes.
        queue[tail++] = y * width + x;
        visited[y * width + x] = true;
        while (head < tail) {
            int index = queue[head++];
            // A pixel that does not match is a border: it keeps its colour, and no neighbours are
            // queued through it.
            if (!matches(pixels[index])) {
                continue;
            }
            pixels[index] = replacementColour;
            int px = index % width;
            int py = index / width;
            // -1 marks a neighbour beyond an edge. In a 10-wide bitmap, index 9 has no right
            // neighbour, because index 10 starts the next row.
            int[] neighbours = {px > 0 ? index - 1 : -1, px < width - 1 ? index + 1 : -1,
                    py > 0 ? index - width : -1, py < height - 1 ? index + width : -1};
            for (int next : neighbours) {
                if (next >= 0 && !visited[next]) {
                    visited[next] = true;
                    queue[tail++] = next;
                }
            }
        }
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
    }

    private boolean matches(int colour) {
        // With threshold 10 and a target red of 200, red values from 190 to 210 pass; all four
        // channels must pass.
        return Math.abs(Color.alpha(colour) - Color.alpha(targetColour)) <= threshold
                && Math.abs(Color.red(colour) - Color.red(targetColour)) <= threshold
                && Math.abs(Color.green(colour) - Color.green(targetColour)) <= threshold
                && Math.abs(Color.blue(colour) - Color.blue(targetColour)) <= threshold;
    }
}
