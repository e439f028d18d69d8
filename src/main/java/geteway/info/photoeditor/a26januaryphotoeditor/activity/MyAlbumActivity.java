/*
 * Lists every file in the folder that AddBackgroundActivity saves into and sorts them by
 * last-modified time, newest first. It shows them in a GridView through an ArrayAdapter whose
 * getView builds and decodes each thumbnail itself.
 */
package geteway.info.photoeditor.a26januaryphotoeditor.activity;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import geteway.info.photoeditor.a26januaryphotoeditor.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Shows the pictures saved in the album folder, newest first.
 */
public class MyAlbumActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_album);

        // listFiles returns null when the folder does not exist yet or cannot be read; the check
        // below turns that into an empty grid.
        File[] files = new File(Environment.getExternalStorageDirectory()
                + AddBackgroundActivity.ALBUM_FOLDER).listFiles();
        List<File> pictures = new ArrayList<File>();
        if (files != null) {
            pictures.addAll(Arrays.asList(files));
        }
        Collections.sort(pictures, new Comparator<File>() {
            @Override
            public int compare(File first, File second) {
                // The arguments are swapped, so a file modified at 2000 comes before one modified
                // at 1000; Long.compare avoids the overflow that subtracting the two values could
                // cause.
                return Long.compare(second.lastModified(), first.lastModified());
            }
        });

        GridView grid = findViewById(R.id.album_grid);
        // Resource id 0 is never inflated, because getView makes its own ImageView.
        grid.setAdapter(new ArrayAdapter<File>(this, 0, pictures) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ImageView view = convertView == null ? new ImageView(getContext()) : (ImageView) convertView;
                // Rows are a third of the grid's width tall; for example, a 1080 px wide grid
                // gives 360 px rows.
                view.setLayoutParams(new AbsListView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, parent.getWidth() / 3));
                view.setScaleType(ImageView.ScaleType.CENTER_CROP);
                BitmapFactory.Options options = new BitmapFactory.Options();
                // A sample size of 4 decodes a quarter of the width and height, so a 2000×1600
                // picture becomes 500×400. The picture is decoded again on every getView call.
                options.inSampleSize = 4;
                view.setImageBitmap(BitmapFactory.decodeFile(getItem(position).getPath(), options));
                return view;
            }
        });
    }
}
