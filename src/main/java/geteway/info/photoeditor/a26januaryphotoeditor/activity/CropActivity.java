package geteway.info.photoeditor.a26januaryphotoeditor.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdView;

import geteway.info.photoeditor.a26januaryphotoeditor.R;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import unnamed.AdRequest;
import unnamed.ConnectivityUtil;
import unnamed.CropImageTask;
import unnamed.CropView;

/**
 * Screen that loads one image from the "image" extra, shows it in a CropView and hands cropping to
 * a CropImageTask. The activity finishes itself when the image cannot be decoded.
 */
public class CropActivity extends Activity {

    RelativeLayout container;
    ImageButton cropOkButton, cropDirectButton, cropResetButton;
    int viewWidth, scaledWidth, scaledHeight;
    int screenWidth, screenHeight;
    int sdkVersion;
    public float rotation;
    String imagePath = null;
    /**
     * Holds the decoded, scaled and rotated image. It stays null when no path was passed, and in
     * that case no CropView is added.
     */
    public Bitmap bitmap = null;
    Uri imageUri = null;
    AdView adView;

    /**
     * Only created when bitmap is non-null. When no path is passed, the reset button and tag 3 in
     * Crop_onClick throw a NullPointerException on this field.
     */
    public CropView cropView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop);
        setupAds();



        container = findViewById(R.id.someviewlayout);

        /**
         * initialize all buttons
         */

        cropOkButton = findViewById(R.id.crop_ok);
        cropDirectButton = findViewById(R.id.crop_direct);
        cropResetButton = findViewById(R.id.crop_reset);

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);

        screenHeight = metrics.heightPixels;
        screenWidth = metrics.widthPixels;
        // The target box is a square with the screen width on each side. computeScaledSize fits
        // the longer image side to it.
        viewWidth = screenWidth;

        sdkVersion = android.os.Build.VERSION.SDK_INT;

        // Must run after viewWidth is set, because computeScaledSize reads it.
        loadImage();

        if (bitmap != null) {
            cropView = new CropView(this, bitmap);
            container.addView(cropView);
        }
        container.setBackgroundColor(Color.TRANSPARENT);

        cropResetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cropView.reset();
            }
        });

        cropOkButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // do background eraser process
                // Mode 2 and mode 1 below match tags 2 and 1 in Crop_onClick, so the buttons and
                // tagged views start the same task.
                new CropImageTask(CropActivity.this, 2).execute();
            }
        });

        cropDirectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new CropImageTask(CropActivity.this, 1).execute();
            }
        });

    }

    /**
     * method for loading the image passed in the intent, captured from camera or gallery
     */
    public void loadImage() {

        try {
            // A path that is already set is kept, so the intent extra is read only on the first
            // call.
            if (imagePath == null)
                imagePath = getIntent().getStringExtra("image");
            if (imagePath != null) {
                // The EXIF rotation is read before decoding, because decodeScaledBitmap applies it
                // while scaling.
                rotation = readExifRotation(imagePath); // get rotation of image
                computeScaledSize(imagePath);
                // Load only scaled bitmap
                bitmap = decodeScaledBitmap(imagePath, rotation);
                // A null result covers unreadable files and formats BitmapFactory cannot decode.
                // The screen closes instead of showing an empty crop view.
                if(bitmap==null)
                {
                    Toast.makeText(getApplicationContext(),"Image format not supported",Toast.LENGTH_SHORT).show();
                    finish();
                }
            }
        } catch (OutOfMemoryError e) {
            Toast.makeText(getApplicationContext(),
                    "Insufficient memory, please free some memory space",
                    Toast.LENGTH_SHORT).show();
            finish();
        } catch (NullPointerException e)
        {
            Toast.makeText(getApplicationContext(),
                   "Image format not supported",
                    Toast.LENGTH_SHORT).show();
            finish();
        }catch (Exception e)
        {
            Toast.makeText(getApplicationContext(),
                    "Image format not supported",
                    Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    /**
     * computes the scaled size of the image for the view width
     *
     * @param file image file
     */
    private void computeScaledSize(String file) {
        // Get approximate image size
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file, options);
        final float imageWidth = options.outWidth;
        final float imageHeight = options.outHeight;

        float height = 0;
        float width = 0;
        // When the header cannot be read, both sizes are 0 or -1. The division then gives NaN or
        // 1, and the result is a square box.
        float ratio = imageWidth / imageHeight;
        /**
         * if image has landscape orientation set the width as equal to view
         * width otherwise set the height as equal to view width
         */
        if (ratio > 1) {
            width = viewWidth;
            height = width / ratio;
        } else {
            height = viewWidth;
            width = height * ratio;
        }
        scaledWidth = (int) width;
        scaledHeight = (int) height;
    }

    /**
     * method for decoding image from its path by calculating sampling factor
     *
     * @param file     file path to be decoded
     * @param rotation rotation of original, full-sized bitmap
     * @return returns decoded bitmap scaled to the computed size
     */
    private Bitmap decodeScaledBitmap(final String file, final float rotation) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try {
            FileInputStream boundsStream = new FileInputStream(file);
            BitmapFactory.decodeStream(boundsStream, null, options);
            boundsStream.close();
            // The check fails only when both sizes are non-positive. A header with just one valid
            // side still goes on to decode.
            if (options.outWidth <= 0 && options.outHeight <= 0) {
                return null;
            }
            final int originalWidth = options.outWidth;
            final int originalHeight = options.outHeight;
            // get target size
            int width = scaledWidth;
            int height = scaledHeight;
            // scales for each dimension
            float widthScale = 0;
            float heightScale = 0;
            int newWidth = originalWidth;
            int newHeight = originalHeight;
            // the inSampleSize can be any power of 2
            int sampleSize = 1;
            // find a powerof2 which keeps the width above the target width
            while (true) {
                if (newWidth / 2 > width) {
                    newWidth /= 2;
                    newHeight /= 2;
                    sampleSize *= 2; // double sampling factor at each loop
                } else {
                    break;
                }
            }
            // The matrix covers the rest of the downscale. Example: 1080/2000 = 0.54 wide and
            // 810/1500 = 0.54 high. The height uses the same sampled ratio, because newHeight was
            // halved in step with the width.
            widthScale = (float) width / newWidth;
            heightScale = (float) height / newHeight;
            options.inJustDecodeBounds = false;
            options.inDither = false;
            options.inSampleSize = sampleSize;
            // inScaled set to false keeps the decoder from applying density scaling, so the matrix
            // scale works on the actual sampled pixels.
            options.inScaled = false;
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            Bitmap bitmap;
            try {
                FileInputStream in = new FileInputStream(file);
                bitmap = BitmapFactory.decodeStream(in, null, options);
                in.close();

                Matrix matrix = new Matrix();
                matrix.postScale(widthScale, heightScale);
                // The rotation is applied after the scale. createBitmap then moves the result back
                // to the origin, and the output width and height swap for 90 and 270.
                matrix.postRotate(rotation);

                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                        bitmap.getHeight(), matrix, true);
                // Makes a mutable ARGB_8888 copy, so later drawing can change the pixels.
                bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);

                return bitmap;
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                return null;
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        }catch (Exception e)
        {
            return null;
        }
    }

    /**
     * method for reading exif rotation
     *
     * @param file resource path
     * @return returns 90,180,270 on rotation
     */
    private float readExifRotation(final String file) {
        // Normal orientation is used when the tag is missing.
        int orientation = ExifInterface.ORIENTATION_NORMAL;
        try {
            final ExifInterface exif = new ExifInterface(file);
            orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
        } catch (final IOException e) {
            e.printStackTrace();
            return 0.0f;
        }
        // Only pure rotations are mapped. Mirrored or transposed orientations fall through to 0.
        if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
            return 90.0f;
        }
        if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
            return 180.0f;
        }
        if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
            return 270.0f;
        }
        return 0.0f; // normal
    }

    /**
     * Click handler for views whose tag holds 1, 2 or 3. A missing or non-numeric tag throws, and
     * any other number does nothing.
     */
    public void Crop_onClick(View view) {
        switch (Integer.parseInt(view.getTag().toString().trim())) {

            case 1:
                new CropImageTask(this, 1).execute();
                break;
            // ok  button
            case 2:
                // do background eraser process
                new CropImageTask(this, 2).execute();
                break;

            // reset button
            case 3:
                cropView.reset();
                break;
        }
    }

    /**
     * method for saving bitmap image
     *
     * @param filename file name
     * @param quality  image quality
     * @param toSave   bitmap
     * @return path of the saved image, or null when it could not be written
     */
    public String saveBitmapToFile(String filename, int quality, Bitmap toSave) {
        String dirPath = Environment.getExternalStorageDirectory().toString()
                + "/BackgroundRemover/";
        String filePath = dirPath + filename + ".png";
        new File(dirPath).mkdirs();
        try {

            File file = new File(filePath);
            // Any older file with the same name is replaced.
            if (file.exists()) {
                file.delete();
                try {
                    file.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    file.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            OutputStream os = new BufferedOutputStream(new FileOutputStream(file));
            try {
                if (!toSave.compress(Bitmap.CompressFormat.PNG, quality, os)) {
                    return null;
                }
                os.flush();
            } catch (NullPointerException e) {
                return null;
            } finally {
                os.close();
            }

        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }

        return filePath;
    }

    private void setupAds() {
        adView = findViewById(R.id.mAdView);

        if(ConnectivityUtil.isNetworkAvailable(this))
        {
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
        }
        else {
            adView.setVisibility(View.GONE);
        }
    }
    @Override
    public void onPause() {
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        if (adView != null) {
            adView.resume();
        }
        super.onResume();
    }

    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }
}
