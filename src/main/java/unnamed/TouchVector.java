/*
 * Keeps a mutable pair of floats for touch geometry. set and add change the receiver in place,
 * minus returns a new vector and leaves both operands alone, and angleBetween compares the
 * headings of two vectors.
 */
package unnamed;

/**
 * A point or a difference of two points on the screen.
 */
public class TouchVector {
    private float x;
    private float y;

    public TouchVector() {
    }

    public TouchVector(float x, float y) {
        set(x, y);
    }

    public void set(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public void add(TouchVector other) {
        x += other.x;
        y += other.y;
    }

    public TouchVector minus(TouchVector other) {
        return new TouchVector(x - other.x, y - other.y);
    }

    public float length() {
        return (float) Math.hypot(x, y);
    }

    /**
     * The signed angle, in radians within ±π, that turns {@code from} onto {@code to}.
     */
    public static float angleBetween(TouchVector from, TouchVector to) {
        double angle = Math.atan2(to.y, to.x) - Math.atan2(from.y, from.x);
        // The raw difference can reach nearly ±2π; atan2 of its sine and cosine folds it back, so
        // going from a heading of 170° to one of −170° gives 20°, not −340°.
        return (float) Math.atan2(Math.sin(angle), Math.cos(angle));
    }
}
