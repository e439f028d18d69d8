package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import geteway.info.photoeditor.a26januaryphotoeditor.R;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Shows a bitmap and records a freehand selection. Closing the loop near the start asks whether to
 * cut the region into a transparent bitmap.
 */
public class CropView extends View implements View.OnTouchListener {

    /**
     * Variables
     */
    boolean isEditing = true; // whether the selection path can still be drawn
    int offsetX, offsetY;
    int imageWidth, imageHeight;
    public List<Point> points;
    Point firstPoint = null;
    public boolean hasFirstPoint = false;
    Point lastPoint = null;
    private Paint paint;
    Bitmap image;
    public Context context;

    /**
     * Constructor
     */
    public CropView(Context context, Bitmap bitmap) {
        super(context);

        //init
        this.context = context;
        this.image = bitmap;

        // Focus
        setFocusable(true);
        setFocusableInTouchMode(true);

        // Paint
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setPathEffect(new DashPathEffect(new float[]{6, 6}, 0));
        paint.setStrokeWidth(4);
        paint.setColor(Color.WHITE);

        setOnTouchListener(this);

        // points of the selection path
        points = new ArrayList<Point>();

        hasFirstPoint = false;
        setFocusable(true);
        setFocusableInTouchMode(true);
    } //end of constructor

    //region OnMesure
    /**
     * Method that gets called when initializing the
     * view or when resizing.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // The view takes the bitmap's pixel size whatever the parent asks, so with zero offsets
        // touch coordinates equal image pixels.
        imageWidth = image.getWidth();
        imageHeight = image.getHeight();

        // Set width & height by image dimensions
        setMeasuredDimension(imageWidth, imageHeight);
    } //end of function
    //endregion

    //region On Draw
    /**
     * Draws the image and the selection path.
     */
    @Override
    public void onDraw(Canvas canvas) {
        // Draw the Bitmap
        canvas.drawBitmap(image, offsetX, offsetY, null);
        // Draw Vector Shape
        Path pathToDraw = new Path();
        boolean first = true;
        // Points are taken in pairs: an even index is the control point and the next is the curve
        // end. Index 1 is skipped, and an unpaired last point is joined by a straight line.
        for (int i = 0; i < points.size(); i += 2) {
            Point point = points.get(i);
            if (first) {
                first = false;
                pathToDraw.moveTo(point.x, point.y);
            } else if (i < points.size() - 1) {
                Point next = points.get(i + 1);
                pathToDraw.quadTo(point.x, point.y, next.x, next.y);
            } else {
                lastPoint = points.get(i);
                pathToDraw.lineTo(point.x, point.y);
            }
        }
        canvas.drawPath(pathToDraw, paint);
    }
    //endregion

    //region IsNear First Point Method
    /**
     * calculates the dimesnions around the first point for closing the path
     */
    private boolean isNearFirstPoint(Point first, Point touch) {
        // The touch must be strictly within 6 px of the first point on both axes.
        int offset = 6;

        int top = touch.y - offset;
        int bottom = touch.y + offset;
        int left = touch.x - offset;
        int right = touch.x + offset;

        if (left < first.x && first.x < right && top < first.y && first.y < bottom) {
            // Requires 30 points so a few taps near the start cannot close the loop.
            if (points.size() >= 3 * 10) {
                return true;
            }
        }
        return false;
    }
    //endregion

    //region Loop Close Method
    public void closeLoop() {
        // Appends a copy of the first point so the outline ends where it began; points must not be
        // empty.
        Point endPoint = new Point();
        endPoint.x = points.get(0).x;
        endPoint.y = points.get(0).y;
        points.add(endPoint);
    }
    //endregion

    //region Reset Method
    /**
     * Resets The Crop Frame
     */
    public void reset() {
        // Clears the outline and re-enables editing; the next touch becomes the new firstPoint.
        points.clear();
        hasFirstPoint = false;
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.STROKE);
        isEditing = true;
        invalidate();
    }
    //endregion

    //region ConfirmDialog Method
    public void showConfirmDialog(String message) {
        // Not cancelable, so the user must choose Cut or Reset.
        Dialog confirmDialog = new Dialog(context);
        confirmDialog.getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));
        confirmDialog.setContentView(R.layout.custom_dialog);
        confirmDialog.setCancelable(false);

        TextView tvMessage = confirmDialog
                .findViewById(R.id.pic_reset_txt);
        tvMessage.setText(message);

        TextView yes = confirmDialog
                .findViewById(R.id.pic_dialog_yes);
        TextView no = confirmDialog
                .findViewById(R.id.pic_dialog_no);
        yes.setText("Cut");
        no.setText("Reset");

        yes.setOnClickListener(new CutClickListener(this, confirmDialog));
        no.setOnClickListener(new CropResetClickListener(this, confirmDialog));
        confirmDialog.show();
    }

    //endregion

    //region OnTouch Method
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        Point touch = new Point();
        // Coordinates are truncated to whole view pixels.
        touch.x = (int) event.getX();
        touch.y = (int) event.getY();

        if (isEditing) {
            if (!hasFirstPoint) {
                points.add(touch);
            } else {
                // Near the start, more than 30 points closes the loop. With fewer, the touch is
                // not recorded.
                if (isNearFirstPoint(firstPoint, touch)) {
                    if (points.size() > 30) {
                        // The firstPoint object itself is appended to close the outline.
                        points.add(firstPoint);
                        isEditing = false;

                        // Start Asking The User To Keep The Cropped Image Or Reset It
                        showConfirmDialog("Do you want to cut the selected part?");
                    }
                } else {
                    points.add(touch);
                }
            }

            // Set after adding, so the first touch is both points[0] and firstPoint.
            if (!hasFirstPoint) {
                firstPoint = touch;
                hasFirstPoint = true;
            }
        }

        invalidate();

        // If the move branch already closed the loop, isEditing is false and the dialog is not
        // shown twice.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            lastPoint = touch;
            if ((isEditing) && (points.size() > 30)) {
                if (isNearFirstPoint(firstPoint, lastPoint)) {
                    isEditing = false;
                    points.add(firstPoint);

                    // Start Asking The User To Keep The Cropped Image Or Reset It
                    showConfirmDialog("Do you want to cut the selected part?");
                }
            }
        }
        // Consuming every event keeps the whole gesture coming to this view.
        return true;
    }
    //endregion

    //region Get Crop Image
    /**
     * Returns The Cropped image
     */
    public Bitmap getCroppedImage() {
        Bitmap bitmap = null;
        if (isEditing) {
            // Only while editing and with more than 12 points; otherwise returns null.
            if (points.size() > 4 * 3) {
                closeLoop();
                isEditing = false;
                bitmap = createCutBitmap();
            }
        }

        return bitmap;
    }
    //endregion

    //region Creat The Cut Bitmap Method
    public Bitmap createCutBitmap() {
        // Create the bitmap (the return)
        Bitmap resultBitmap = null;
        try {
            // Same size as the image, ARGB_8888 from a mutable copy, so the result has alpha. Any
            // failure, including OutOfMemoryError, returns null.
            resultBitmap = Bitmap.createBitmap(image.getWidth(),
                    image.getHeight(), image.copy(Bitmap.Config.ARGB_8888, true)
                            .getConfig());
        } catch (OutOfMemoryError e) {
        } catch (Exception e) {
        }
        if ((resultBitmap == null) || (image == null)) {
            return null;
        }

        // Create the canvas
        Canvas cropCanvas = new Canvas(resultBitmap);
        // Canvas and image share a size, so both offsets are 0.
        int offsetX = (cropCanvas.getWidth() - image.getWidth()) / 2;
        int offsetY = (cropCanvas.getHeight() - image.getHeight()) / 2;
        // Starts fully transparent so everything outside the mask stays clear.
        cropCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

        // // === Create the image mask from the selection path

        // Create a new Paint
        Paint vectorPaint = new Paint();
        vectorPaint.setAntiAlias(true);

        // create a vector path from the points
        Path vectorPath = new Path();
        // There is no moveTo, so the path begins at (0, 0) before reaching points[0].
        for (int i = 0; i < points.size(); i++)
            vectorPath.lineTo(points.get(i).x, points.get(i).y);

        // The default fill style paints the outline's interior as the mask.
        cropCanvas.drawPath(vectorPath, vectorPaint);

        // // === Draw the image only where the mask was drawn
        vectorPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        // SRC_IN keeps image pixels only where the mask was drawn.
        cropCanvas.drawBitmap(image, offsetX, offsetY, vectorPaint);

        // return the final image as a bitmap
        return resultBitmap;
    }
    //endregion

    //region Save The Image On The Storage Method
    /**
     * Save the image on the storage; returns its path, or null when it could not be written
     */
    public String saveToFile(String imgName, int quality, Bitmap image) {
        File pictureFile;
        String picPathString;
        // Writes under the external storage root, which needs storage write permission.
        String path = Environment.getExternalStorageDirectory().toString() + "/BackgroundRemover/";
        picPathString = path + imgName + ".png";
        File folder = new File(path);
        folder.mkdirs();

        try {
            pictureFile = new File(picPathString);
            // An existing file with the same name is replaced.
            if (pictureFile.exists()) {
                pictureFile.delete();
                try {
                    pictureFile.createNewFile();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            } else {
                try {
                    pictureFile.createNewFile();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
            OutputStream fOut = new BufferedOutputStream(new FileOutputStream(
                    pictureFile));

            try {
                // Compress as PNG with the given quality
                if (!image.compress(Bitmap.CompressFormat.PNG, quality, fOut)) {
                    return null;
                }
                fOut.flush();
            } catch (NullPointerException e) {
                return null;
            } finally {
                fOut.close();
            }
        } catch (FileNotFoundException e) {

            e.printStackTrace();
            return null;
        } catch (IOException e) {

            e.printStackTrace();
            return null;
        }
        return picPathString;
    }
    //endregion
} // class Cropview
