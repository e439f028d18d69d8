/*
 * Base for on-canvas stickers. Subclasses supply the drawable, size and drawing, while this class
 * owns the transform matrix and the flip flags. containsPoint maps the local corners from
 * getCorners through the matrix, undoes the rotation read back from it, and tests a BoundsUtils
 * box. Preallocated arrays are reused on every call, so an instance is not meant for concurrent
 * use.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.support.annotation.IntRange;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public abstract class Sticker {
    /**
     * A scratch buffer overwritten by every getMatrixValue call.
     */
    private final float[] matrixValues = new float[9];

    private final float[] transformedCorners = new float[8];
    private final float[] touchPoint = new float[2];
    private final float[] localCorners = new float[8];
    private final float[] worldCorners = new float[8];
    private final RectF boundingRect = new RectF();
    private final Matrix matrix = new Matrix();
    private boolean flippedHorizontally;
    private boolean flippedVertically;

    public boolean isFlippedHorizontally() {
        return flippedHorizontally;
    }

    @NonNull
    public Sticker setFlippedHorizontally(boolean flippedHorizontally) {
        this.flippedHorizontally = flippedHorizontally;
        return this;
    }

    public boolean isFlippedVertically() {
        return flippedVertically;
    }

    @NonNull
    public Sticker setFlippedVertically(boolean flippedVertically) {
        this.flippedVertically = flippedVertically;
        return this;
    }

    @NonNull
    public abstract Drawable getDrawable();

    @NonNull
    public Matrix getMatrix() {
        return matrix;
    }

    /**
     * Values are copied into the sticker's own matrix, so later changes to the argument do not
     * move the sticker; a null argument resets it to identity.
     */
    public Sticker setMatrix(@Nullable Matrix matrix) {
        this.matrix.set(matrix);
        return this;
    }

    public abstract void draw(@NonNull Canvas canvas);

    /*
     * Fills the array with the corner coordinates, taking the flips into account
     */
    public void getCorners(@NonNull float[] points) {
        // Corners come in the order top-left, top-right, bottom-left, bottom-right as seen after
        // flipping, x before y. For a 100x50 sticker, no flip gives 0,0,100,0,0,50,100,50, and a
        // horizontal flip gives 100,0,0,0,100,50,0,50.
        if (!flippedHorizontally) {
            if (!flippedVertically) {
                points[0] = 0;
                points[1] = 0;
                points[2] = getWidth();
                points[3] = 0;
                points[4] = 0;
                points[5] = getHeight();
                points[6] = getWidth();
                points[7] = getHeight();
            } else {
                points[0] = 0;
                points[1] = getHeight();
                points[2] = getWidth();
                points[3] = getHeight();
                points[4] = 0;
                points[5] = 0;
                points[6] = getWidth();
                points[7] = 0;
            }
        } else {
            if (!flippedVertically) {
                points[0] = getWidth();
                points[1] = 0;
                points[2] = 0;
                points[3] = 0;
                points[4] = getWidth();
                points[5] = getHeight();
                points[6] = 0;
                points[7] = getHeight();
            } else {
                points[0] = getWidth();
                points[1] = getHeight();
                points[2] = 0;
                points[3] = getHeight();
                points[4] = getWidth();
                points[5] = 0;
                points[6] = 0;
                points[7] = 0;
            }
        }
    }

    public void mapPoints(@NonNull float[] dst, @NonNull float[] src) {
        matrix.mapPoints(dst, src);
    }

    public abstract int getWidth();

    public abstract int getHeight();

    public void getCenter(@NonNull PointF pointF) {
        pointF.set(getWidth() * 1.0f / 2, getHeight() * 1.0f / 2);
    }

    /**
     * pointF receives the result. dst holds the local center and mappedPoints receives it after
     * mapping, so both arrays need at least two entries.
     */
    public void getMappedCenter(@NonNull PointF pointF, @NonNull float[] mappedPoints, @NonNull float[] dst) {
        getCenter(pointF);
        dst[0] = pointF.x;
        dst[1] = pointF.y;

        mapPoints(mappedPoints, dst);

        pointF.set(mappedPoints[0], mappedPoints[1]);
    }

    public float getRotation() {
        return calculateRotation(matrix);
    }

    public float calculateRotation(@NonNull Matrix m) {
        // For a rotation by t with scale s, MSCALE_X is s*cos t and MSKEW_X is -s*sin t, so atan2
        // gives -t and the negation returns t in degrees. At 90 degrees, atan2(-1, 0) is -90,
        // which is returned as 90.
        return (float) -Math.toDegrees(Math.atan2(getMatrixValue(m, Matrix.MSKEW_X), getMatrixValue(m, Matrix.MSCALE_X)));
    }

    public float getMatrixValue(@NonNull Matrix matrix, @IntRange(from = 0, to = 9) final int valueIndex) {
        matrix.getValues(matrixValues);
        return matrixValues[valueIndex];
    }

    /**
     * Whether or not the {@link Sticker}'s bound box contains the given point.
     *
     * @param point the x and y coordinates of the point to be checked.
     * @return {@code true} if the point is in the {@link Sticker}'s bounds,
     * {@code false} otherwise.
     */
    public boolean containsPoint(@NonNull float[] point) {
        // Rotating the corners and the touch point alike about the origin keeps their relative
        // positions but makes the sticker's edges axis-aligned, so a plain rectangle test works.
        Matrix tempMatrix = new Matrix();
        tempMatrix.setRotate(-getRotation());

        getCorners(localCorners);
        mapPoints(worldCorners, localCorners);

        // Rotate the mapped corners back so the bounds are axis-aligned.
        tempMatrix.mapPoints(transformedCorners, worldCorners);

        tempMatrix.mapPoints(touchPoint, point);

        // computeBounds rounds the corners to one decimal, while the touch point stays unrounded.
        BoundsUtils.computeBounds(boundingRect, transformedCorners);

        // RectF.contains includes the left and top edges but excludes the right and bottom ones.
        return boundingRect.contains(touchPoint[0], touchPoint[1]);
    }
}
