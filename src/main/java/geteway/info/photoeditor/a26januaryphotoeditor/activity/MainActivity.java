/*
 * Home screen that lets the user take a photo or pick one from the gallery, then passes the file
 * path to CropActivity in the "image" extra. Camera capture writes to a file Uri on external
 * storage and returns with request code 2. Gallery picks go through an ImagePicker with request
 * code 291 and come back through the ImagePickerListener callbacks, which check the file before
 * launching. Before moving on to the crop screen or the album, a loaded interstitial is shown
 * after a two-second waiting dialog, and a new interstitial is requested when it closes; if no ad
 * is loaded, the next screen starts at once. The screen also keeps a launch counter in
 * preferences, a banner ad tied to the lifecycle, and a press-back-twice exit.
 */
package geteway.info.photoeditor.a26januaryphotoeditor.activity;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.ads.AdView;

import geteway.info.photoeditor.a26januaryphotoeditor.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;

import lal.adhish.gifprogressbar.GifView;

import unnamed.AdCallback;
import unnamed.AdRequest;
import unnamed.ConnectivityUtil;
import unnamed.ImagePicker;
import unnamed.ImagePickerListener;
import unnamed.InterstitialAd;
import unnamed.PermissionUtils;
import unnamed.PickedImage;
import unnamed.PickedImages;
import unnamed.StickerRegistry;

public class MainActivity extends AppCompatActivity implements ImagePickerListener {

    ImageView myAlbumButton;
    /**
     * Static so that the camera Uri outlives this instance; openCamera sets it,
     * onSaveInstanceState stores it and onActivityResult reads it back when the camera returns.
     */
    public static Uri capturedImageUri;
    /**
     * Path handed to CropActivity; it is set from the camera Uri on a camera result and from the
     * picker in onImagePicked.
     */
    public static String capturedImagePath;
    private ImagePicker imagePicker;
    /**
     * Request code used to build the picker; startImagePick sets it to 291 and initImagePicker
     * reuses it when the picker has to be rebuilt.
     */
    private int requestCode;
    /**
     * Value returned by ImagePicker.choose, given back to a rebuilt picker through setFilePath.
     */
    private String pickerFilePath;
    ProgressDialog progressDialog;
    boolean backPressedOnce = false;
    boolean cameraEnabled = true;
    /**
     * Cleared while a gallery pick is in progress so repeated taps in openGallery start nothing;
     * onActivityResult sets it back for request code 291.
     */
    boolean galleryEnabled = true;
    AdView adView;
    Context context;
    ArrayList<StickerRegistry> galleryItems = new ArrayList<StickerRegistry>();
    Boolean permissionGranted = true;
    InterstitialAd interstitialAd;
    AlertDialog adDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        setupAds();
        setupInterstitialAd();


        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            // Request code 1 is the one onRequestPermissionsResult handles;
            // requestStoragePermissions asks for the same three permissions with the same code.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.CAMERA},1);
        } else {
            permissionGranted = true;

        }



        // Replaces the empty list set in the field initializer with the registry's instances.
        galleryItems = StickerRegistry.getInstances();


        overridePendingTransition(R.anim.trans_left, R.anim.trans_left_out);

        myAlbumButton = findViewById(R.id.squere_myalbum);
        context = this;

        // The "rateus" preferences hold launch_count, raised by one on each onCreate, and
        // date_firstlaunch, which is written only while it still reads 0, so the first launch time
        // is kept from then on.
        SharedPreferences prefs = getSharedPreferences("rateus", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        long launch_count = prefs.getLong("launch_count", 0);
        launch_count++;
        editor.putLong("launch_count", launch_count);

// Get date of first launch
        Long date_firstLaunch = prefs.getLong("date_firstlaunch", 0);
        if (date_firstLaunch ==0) {
            Long current = System.currentTimeMillis();
            Log.e("current",""+current);
            editor.putLong("date_firstlaunch", current);
        }

        // commit writes both values synchronously, in one batch.
        editor.commit();


        myAlbumButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When an interstitial is ready the album opens only after the ad closes;
                // otherwise it opens at once through the else branch.
                if(interstitialAd.isLoaded()) {

                    showAdDialog();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Runs 2000 ms after showAdDialog, which assigned adDialog; the
                            // listener is set just before show so the close callback can load a
                            // new ad and then open the album.
                            adDialog.dismiss();
                            interstitialAd.setAdListener(new AdCallback() {
                                @Override
                                public void onAdClosed() {
                                    super.onAdClosed();
                                    setupInterstitialAd();
                                    startActivity(new Intent(getApplicationContext(), MyAlbumActivity.class));
                                }
                            });
                            interstitialAd.show();

                        }
                    }, 2000);
                }
                else
                {
                    startActivity(new Intent(getApplicationContext(), MyAlbumActivity.class));
                }

            }
        });


    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            // Matches the request code 1 used in onCreate and requestStoragePermissions. An empty
            // grantResults array means the request was cancelled.
            case 1: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    permissionGranted = true;
                } else {


                    permissionGranted = true;
                }
                return;
            }
        }
    }

    /** Request storage and camera permissions */

    public void requestStoragePermissions() {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {

            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA},1);


        }
    }


    public void rate(View v)
    {
        ConnectivityUtil.rateApp(this);
    }



    /**
     * On API levels above LOLLIPOP, all three of write storage, read storage and camera must be
     * granted for this to return true; on older levels it returns true without checking.
     */
    public boolean checkStoragePermissions()
    {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP)
        {

            return PermissionUtils.hasAllPermissions(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        }
        else
            return true;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saves the camera Uri so onRestoreInstanceState can put it back into the static field if
        // the activity is recreated while the camera app is open.
        outState.putParcelable("file_uri", capturedImageUri);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        capturedImageUri = savedInstanceState.getParcelable("file_uri");
        super.onRestoreInstanceState(savedInstanceState);
    }

    public void openCamera(View view) {

        // Without the permissions, this only asks for them; the user has to tap again after
        // granting.
        if(checkStoragePermissions()) {
            if (cameraEnabled == true) {

                Intent cameraIntent = new Intent(
                        MediaStore.ACTION_IMAGE_CAPTURE);

                // The file is named from the current time in milliseconds, with .jpg added, at the
                // root of external storage, so each capture gets its own name.
                String fileName = String.valueOf(System.currentTimeMillis());
                capturedImageUri = Uri.fromFile(new File(Environment
                        .getExternalStorageDirectory(), fileName + ".jpg"));
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                        capturedImageUri);
                // Request code 2 is the value onActivityResult checks for camera results.
                startActivityForResult(cameraIntent, 2);
            }
        }
        else  requestStoragePermissions();
    }

    public void openGallery(View view) {
        if(checkStoragePermissions()) {
            if (galleryEnabled == true) {
                startImagePick();

            }
        }
        else  requestStoragePermissions();
    }

    /**
     * Rebuilds the picker with the same request code and file path that startImagePick used, so
     * submit can process a result after imagePicker was lost.
     */
    private void initImagePicker() {
        imagePicker = new ImagePicker(this, requestCode, true);
        imagePicker.setListener(this);
        imagePicker.setFilePath(pickerFilePath);
    }

    private void showProgressDialog() {

        progressDialog = new ProgressDialog(context);
        progressDialog.setTitle("Downloading file");
        progressDialog.setMessage("please wait.");
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    private void startImagePick() {

        requestCode = 291;
        // Each pick creates a new picker with this activity as listener; prepare is called before
        // choose.
        imagePicker = new ImagePicker(this, requestCode, true);

        imagePicker.setListener(this);
        imagePicker.prepare();
        // Set before choose so a failed choose still leaves the button locked until
        // onActivityResult runs for code 291.
        galleryEnabled = false;
        try {
            pickerFilePath = imagePicker.choose();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }


    }



    @Override
    public void onActivityResult(int requestCode, int resultCode,
                                 Intent imageReturnedIntent) {
        Log.e("enter","onactivityresult");


        // capturing image from camera
        if (requestCode == 2 && RESULT_OK == resultCode
                && capturedImageUri != null) {

            // Copied to a final local so the delayed ad callback opens the crop screen with the
            // path of this capture.
            final String path = capturedImageUri.getPath();
            if (interstitialAd.isLoaded()) {

                showAdDialog();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        adDialog.dismiss();
                        interstitialAd.setAdListener(new AdCallback() {
                            @Override
                            public void onAdClosed() {
                                super.onAdClosed();
                                setupInterstitialAd();
                                Intent intent = new Intent(
                                        getApplicationContext(),
                                        CropActivity.class);
                                intent.putExtra("image", path);
                                // CLEAR_TOP: if a CropActivity is already in the task, the
                                // activities above it are closed instead of stacking a second
                                // copy.
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);
                            }
                        });
                        interstitialAd.show();

                    }
                }, 2000);
            } else {
                Intent intent = new Intent(
                        getApplicationContext(),
                        CropActivity.class);
                intent.putExtra("image", path);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }


            try{




                // The media scan runs only if the camera actually wrote the file, so the new photo
                // shows up in gallery apps; any exception here is ignored.
                if(new File(capturedImageUri.getPath()).exists())
                {

                    MediaScannerConnection.scanFile(this, new String[]{new File(capturedImageUri.getPath()).toString()}, null, new MediaScannerConnection.OnScanCompletedListener() {
                        public void onScanCompleted(String path, Uri uri) {

                        }
                    });
                }

            }catch (Exception e)
            {

            }




        }


// handle the image chosen from the gallery
        if (resultCode == Activity.RESULT_OK
                && (requestCode == 291 || requestCode == 294)) {
            /** if instance is null then initialize imagePicker instance first */
            if (imagePicker == null)
                initImagePicker();

            // The dialog stays up until onImagePicked or onError calls dismissProgressDialog.
            showProgressDialog();
            // Passes the result to the picker, which reports back through onImagePicked or
            // onError.
            imagePicker.submit(requestCode, imageReturnedIntent);
        }


        // loading image by capturing from camera
        if (resultCode == RESULT_OK && requestCode == 2) {

            if (resultCode == RESULT_OK && capturedImageUri != null) {
                // Records the camera path in the shared field as well; the crop screen for this
                // capture is already started above with the local copy.
                capturedImagePath = capturedImageUri.getPath();
                try{




                    if(new File(capturedImageUri.getPath()).exists())
                    {

                        MediaScannerConnection.scanFile(this, new String[]{new File(capturedImageUri.getPath()).toString()}, null, new MediaScannerConnection.OnScanCompletedListener() {
                            public void onScanCompleted(String path, Uri uri) {

                            }
                        });
                    }

                }catch (Exception e)
                {

                }
            }
        }



        // Unlocks openGallery once the pick result for code 291 has arrived, whatever resultCode
        // was.
        if (requestCode == 291 && galleryEnabled == false) {
            galleryEnabled = true;
        }

        if (requestCode == 2 && cameraEnabled == false) {
            cameraEnabled = true;
        }

    }

    /**
     * The check uses only the extension, in all-upper or all-lower case: "a.gif" and "a.GIF"
     * match, any other casing does not.
     */
    public boolean isGif(String filePath)
    {
        if(filePath.endsWith(".GIF") ||filePath.endsWith(".gif") )
        {
            return true;
        }
        else
            return false;
    }

    /**
     * Three rejections (null path, GIF extension, undecodable file) show the same toast. Every
     * branch posts to the UI thread through runOnUiThread, so toasts, dialogs and the Handler are
     * created on the main thread.
     */
    private void handleImagePath(String path)
    {
        if(path == null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(MainActivity.this, "Image format not supported..",
                            Toast.LENGTH_LONG).show();
                }
            });

        }
        else if(isGif(path)){

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(MainActivity.this, "Image format not supported..",
                            Toast.LENGTH_LONG).show();
                }
            });
        }
        else{
            if(isValidImage(path))
            {

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        // Same ad flow as the album button, but without CLEAR_TOP;
                        // capturedImagePath is read when the intent is built, after the ad closes
                        // or at once.
                        if(interstitialAd.isLoaded()) {

                            showAdDialog();
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    adDialog.dismiss();
                                    interstitialAd.setAdListener(new AdCallback() {
                                        @Override
                                        public void onAdClosed() {
                                            super.onAdClosed();
                                            setupInterstitialAd();
                                            Intent intent = new Intent(getApplicationContext(),
                                                    CropActivity.class);
                                            intent.putExtra("image", capturedImagePath);
                                            startActivity(intent);
                                        }
                                    });
                                    interstitialAd.show();

                                }
                            }, 2000);
                        }
                        else {
                            Intent intent = new Intent(getApplicationContext(),
                                    CropActivity.class);
                            intent.putExtra("image", capturedImagePath);
                            startActivity(intent);
                        }
                    }
                });



            }
            else
            {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        Toast.makeText(MainActivity.this, "Image format not supported..",
                                Toast.LENGTH_LONG).show();
                    }
                });


            }
        }

    }

    /**
     * Decodes only the image bounds, so no pixel memory is allocated. A missing file throws
     * FileNotFoundException, an IOException, and gives false.
     */
    private boolean isValidImage(String file)
    {
        try{
            BitmapFactory.Options options = new BitmapFactory.Options();

                options.inJustDecodeBounds = true;
                FileInputStream in = new FileInputStream(file);
                BitmapFactory.decodeStream(in, null, options);
                in.close();
            // A file that cannot be decoded leaves outWidth at -1, so any size below 1 counts as
            // invalid here.
            if (options.outWidth <= 0 || options.outHeight <= 0) {
                return false;
            } else {
                return true;
            }
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }

    }

    @Override
    public void onImagesPicked(PickedImages images) {

    }

    @Override
    public void onImagePicked(PickedImage image) {
        // The dialog shown in onActivityResult is closed first, before the path is checked.
        dismissProgressDialog();

        capturedImagePath = image.getFilePath();
        handleImagePath(capturedImagePath);

    }

    @Override
    public void onError(final String message) {
        // Posted to the UI thread so the dialog and toast are handled on the main thread. The
        // picker's message is printed, while the user sees the generic toast.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissProgressDialog();
                Toast.makeText(MainActivity.this, "Image format not supported..",
                        Toast.LENGTH_LONG).show();
                System.out.println(message);
            }
        });
    }

    /** dismiss the progress dialog */
    private void dismissProgressDialog() {
        // The catch also covers the case where no dialog was ever created and progressDialog is
        // still null.
        try {
            progressDialog.dismiss();
        } catch (Exception e) {
        }
    }

    @Override
    public void onBackPressed() {
        // The first press only warns and raises the flag. The flag is never cleared, so every
        // later press goes to the default back handling.
        if (!backPressedOnce) {
            Toast.makeText(this, "Please click Back again to exit",
                    Toast.LENGTH_SHORT).show();
            backPressedOnce = true;
        } else {
            super.onBackPressed();
        }
    }
    private void setupAds() {
        adView = findViewById(R.id.mAdView);

        // The banner is requested only when a network is available; otherwise it is hidden so it
        // takes no space in the layout.
        if(ConnectivityUtil.isNetworkAvailable(this))
        {
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
        }
        else {
            adView.setVisibility(View.GONE);
        }
    }

    /**
     * Builds a non-cancelable dialog with an animated GIF on a transparent window and keeps it in
     * adDialog; the delayed runnables dismiss it after 2000 ms, just before the interstitial is
     * shown.
     */
    public void showAdDialog()
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View dialogLayout = getLayoutInflater().inflate(R.layout.dialog_ad,null);
        builder.setView(dialogLayout);
        builder.setCancelable(false);

        GifView gifView = dialogLayout.findViewById(R.id.gifView);
        gifView.setImageResource(R.mipmap.ad);

        adDialog = builder.create();

        adDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        adDialog.show();

    }

    /**
     * Creates a new interstitial each time, once in onCreate and again after each ad closes, so
     * the next isLoaded check refers to a newly requested ad.
     */
    private void setupInterstitialAd() {

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.interstitial_ad_unit_id));

        AdRequest interstitialRequest = new AdRequest.Builder()
                .build();


        interstitialAd.loadAd(interstitialRequest);
    }

    @Override
    public void onPause() {
        // adView is assigned in setupAds; the null check keeps these lifecycle calls from failing
        // if that lookup returned null.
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
