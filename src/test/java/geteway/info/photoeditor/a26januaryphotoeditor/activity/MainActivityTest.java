/*
 * Robolectric tests for MainActivity. Each test builds the activity with or without the camera and
 * storage permissions. It then drives the activity by calling its handlers or by feeding results
 * back to the intents it started. Finally it checks the activities started, the toasts, the shared
 * preferences and the files written. A test content provider is registered before every test and
 * serves files from the root of external storage, so a gallery URI resolves to a picture the test
 * wrote there. TestSupport drains the started intents as it reads them, so each check sees only
 * what was started since the last read.
 */
package geteway.info.photoeditor.a26januaryphotoeditor.activity;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import geteway.info.photoeditor.a26januaryphotoeditor.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileNotFoundException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Native graphics mode makes bitmaps really encode and decode, which the byte comparison and the
 * unreadable-file case rely on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {

    /** A gallery's content provider: serves files of external storage, typed by their extension. */
    public static class PictureProvider extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            String name = uri.getLastPathSegment();
            // The type is taken from the name alone, after the last dot: "photo.jpeg" gives
            // image/jpeg and "anim.gif" gives image/gif whatever the bytes are. A name with no dot
            // gives lastIndexOf -1, so substring(0) yields "image/photo" for "photo".
            return "image/" + name.substring(name.lastIndexOf('.') + 1);
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // Only the last path segment is used, so any folders in the URI are dropped and the
            // file must sit at the storage root. A missing file throws FileNotFoundException out
            // of open.
            return ParcelFileDescriptor.open(new File(Environment.getExternalStorageDirectory(),
                    uri.getLastPathSegment()), ParcelFileDescriptor.MODE_READ_ONLY);
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // No cursor is served, so nothing about a picture can be learned by querying this
            // authority.
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Before
    public void registerGallery() {
        Robolectric.setupContentProvider(PictureProvider.class, "test.pictures");
    }

    /**
     * Permissions are granted on the application shadow before the activity is built, so they
     * already hold during onCreate. With false, the activity asks for them itself on start, as
     * cameraWithoutPermissionsAsksForThem shows.
     */
    private MainActivity start(boolean granted) {
        if (granted) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                    Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Lets the ad's waiting dialog run its two seconds; the ad then closes at once. */
    private static void waitForAd() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    private static void assertOpensCrop(String path) {
        // startedOnce demands exactly one crop start and drains every other started intent with
        // it.
        assertEquals(path, TestSupport.startedOnce(CropActivity.class.getName()).getStringExtra("image"));
        // The latest dialog is the one shown while waiting for the ad; it must be dismissed by the
        // time the crop screen opens.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void startCountsLaunches() {
        start(true);
        start(true);
        // Both activities share one application and its preferences within a test, so two launches
        // leave launch_count at 2.
        assertEquals(2, RuntimeEnvironment.getApplication()
                .getSharedPreferences("rateus", 0).getLong("launch_count", 0));
    }

    @Test
    public void cameraPhotoOpensTheCropScreenOnce() throws Exception {
        MainActivity activity = start(true);
        activity.openCamera(null);
        ShadowActivity.IntentForResult capture = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        assertEquals(2, capture.requestCode);
        Uri output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        File photo = new File(output.getPath());
        // Nothing runs the camera here, so the test stands in for it by writing a 30 by 20 red
        // JPEG under the output file's name into external storage.
        TestSupport.write(photo.getName(), TestSupport.solid(30, 20, Color.RED), Bitmap.CompressFormat.JPEG);

        // The result carries no data intent, so the photo can only be found through the output URI
        // given in the capture request.
        shadowOf(activity).receiveResult(capture.intent, Activity.RESULT_OK, null);
        waitForAd();
        assertOpensCrop(photo.getPath());
    }

    @Test
    public void cameraWithoutPermissionsAsksForThem() {
        MainActivity activity = start(false);
        // The user turns down the start's own request.
        ShadowActivity.IntentForResult atStart = shadowOf(activity).getNextStartedActivityForResult();
        // Without grants the start's own permission request is the first intent started for
        // result. It must be taken and answered first, or the next read would return it instead of
        // openCamera's request.
        shadowOf(activity).receiveResult(atStart.intent, Activity.RESULT_CANCELED, null);
        activity.openCamera(null);
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        // Robolectric records a permission request as an activity started for result with this
        // action.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", request.intent.getAction());
        // No capture intent follows the request, so the camera is not opened without the
        // permission.
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        assertTrue(Arrays.asList(shadowOf(activity).getLastRequestedPermission().requestedPermissions)
                .contains(Manifest.permission.CAMERA));
    }

    @Test
    public void galleryPictureIsCopiedWithItsTypeAndOpensTheCropScreen() throws Exception {
        MainActivity activity = start(true);
        File picture = TestSupport.write("photo.jpeg", TestSupport.solid(30, 20, Color.BLUE),
                Bitmap.CompressFormat.JPEG);
        activity.openGallery(null);
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        assertEquals("image/*", pick.intent.getType());

        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://test.pictures/photo.jpeg")));
        waitForAd();
        String copy = MainActivity.capturedImagePath;
        // The copy must land in a bichooser folder under external storage and take its extension
        // from the type the provider reported.
        assertTrue(copy, copy.startsWith(new File(Environment.getExternalStorageDirectory(), "bichooser").getPath()));
        assertTrue(copy, copy.endsWith(".jpeg"));
        // Equal bytes show the picture was copied as is, not decoded and re-encoded.
        assertArrayEquals(Files.readAllBytes(picture.toPath()), Files.readAllBytes(new File(copy).toPath()));
        assertOpensCrop(copy);
    }

    @Test
    public void galleryRefusesGifsAndUnreadableFiles() throws Exception {
        MainActivity activity = start(true);
        // PNG bytes under a .gif name: the provider reports image/gif from the name, so the
        // refusal follows the reported type, not the content.
        TestSupport.write("anim.gif", TestSupport.solid(30, 20, Color.BLUE), Bitmap.CompressFormat.PNG);
        activity.openGallery(null);
        // The result goes straight to onActivityResult with request code 291 instead of through
        // receiveResult.
        activity.onActivityResult(291, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://test.pictures/anim.gif")));
        assertEquals("Image format not supported..", ShadowToast.getTextOfLatestToast());
        // Resetting keeps the previous toast from satisfying the next assertion.
        ShadowToast.reset();

        // A file URI to a file that was never written bypasses the provider altogether.
        activity.onActivityResult(291, Activity.RESULT_OK, new Intent().setData(
                Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "missing.jpg"))));
        assertEquals("Image format not supported..", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();

        // A .jpg name makes the provider report image/jpeg, so only a failed decode can reject
        // this file.
        TestSupport.notAPicture("text.jpg");
        activity.onActivityResult(291, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://test.pictures/text.jpg")));
        assertEquals("Image format not supported..", ShadowToast.getTextOfLatestToast());
        waitForAd();
        // None of the three refused picks may start the crop screen, even after the ad wait.
        assertTrue(TestSupport.started(CropActivity.class.getName()).isEmpty());
    }

    @Test
    public void myAlbumOpensTheAlbum() {
        MainActivity activity = start(true);
        // The album is reached through the view's click listener, not a public handler.
        activity.findViewById(R.id.squere_myalbum).performClick();
        waitForAd();
        TestSupport.startedOnce(MyAlbumActivity.class.getName());
    }

    @Test
    public void rateOpensTheStorePage() {
        MainActivity activity = start(true);
        activity.rate(null);
        assertEquals("market://details?id=geteway.info.photoeditor.a26januaryphotoeditor",
                TestSupport.startedOnce(Intent.ACTION_VIEW).getDataString());
    }

    @Test
    public void backWarnsFirstThenLeaves() {
        MainActivity activity = start(true);
        activity.onBackPressed();
        assertEquals("Please click Back again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // The second press comes straight after the first, within whatever window the first one
        // opened.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
