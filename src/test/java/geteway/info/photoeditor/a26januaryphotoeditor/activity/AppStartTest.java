/*
 * Starts MainActivity, CropActivity and EditingActivity with setup alone and checks that each
 * finds the views its layout must provide. A layout that loses an id therefore fails here, before
 * any feature test.
 */
package geteway.info.photoeditor.a26januaryphotoeditor.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;

import geteway.info.photoeditor.a26januaryphotoeditor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {

    @Test
    public void screensStartWithTheirLayouts() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (int id : new int[]{R.id.squere_myalbum, R.id.mAdView}) {
            assertNotNull(main.findViewById(id));
        }

        File picture = TestSupport.write("start.png", TestSupport.solid(40, 20, Color.RED),
                Bitmap.CompressFormat.PNG);
        // CropActivity reads the picture's path from the "image" extra, while EditingActivity
        // below takes the same picture as the intent's data URI.
        CropActivity crop = Robolectric.buildActivity(CropActivity.class,
                new Intent().putExtra("image", picture.getPath())).setup().get();
        assertNotNull(crop.cropView);
        // cropView must sit directly inside someviewlayout.
        assertEquals(crop.cropView.getParent(), crop.findViewById(R.id.someviewlayout));
        for (int id : new int[]{R.id.crop_ok, R.id.crop_direct, R.id.crop_reset, R.id.mAdView}) {
            assertNotNull(crop.findViewById(id));
        }

        EditingActivity editing = Robolectric.buildActivity(EditingActivity.class,
                new Intent().setData(Uri.fromFile(picture))).setup().get();
        // imageWidth equal to the written picture's 40 pixels shows that the picture was loaded
        // during setup.
        assertEquals(40, editing.imageWidth);
        for (int id : new int[]{R.id.magictool_layout, R.id.back_iv, R.id.front_iv, R.id.trans_iv,
                R.id.fingerpoint, R.id.cursorpoint, R.id.seek_bars, R.id.cursor_seek,
                R.id.brush_size, R.id.threshold_layout, R.id.threshold_seek, R.id.brush_layout,
                R.id.erase, R.id.repair, R.id.magic, R.id.zoom, R.id.adjust, R.id.undoimage,
                R.id.reset, R.id.done, R.id.mAdView}) {
            assertNotNull(editing.findViewById(id));
        }
    }
}
