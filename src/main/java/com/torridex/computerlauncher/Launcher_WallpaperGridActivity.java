/*
 * Shows the bundled wallpapers in a grid. Tapping one sets it as the system wallpaper and closes
 * the screen.
 */
package com.torridex.computerlauncher;

import android.app.Activity;
import android.app.WallpaperManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import java.io.IOException;

public class Launcher_WallpaperGridActivity extends Activity {
    // The wallpapers that ship with the app
    static final int[] wallpapers = {R.drawable.wallpaper_1, R.drawable.wallpaper_2, R.drawable.wallpaper_3};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallpaper_grid);

        GridView gridWallpapers = findViewById(R.id.gridWallpapers);
        gridWallpapers.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return wallpapers.length;
            }

            @Override
            public Object getItem(int position) {
                // The item is the drawable resource id, boxed as an Integer.
                return wallpapers[position];
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Reuses the recycled cell when there is one. The cast holds because getView only
                // ever returns ImageViews.
                ImageView imageView = convertView == null ? new ImageView(Launcher_WallpaperGridActivity.this) : (ImageView) convertView;
                // Each cell fills its column's width at a fixed height of 300 pixels.
                imageView.setLayoutParams(new GridView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 300));
                // CENTER_CROP fills the cell and trims the image's edges.
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageView.setImageResource(wallpapers[position]);
                return imageView;
            }
        });
        gridWallpapers.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // setResource decodes the drawable and applies it. An IOException is only
                    // logged.
                    WallpaperManager.getInstance(Launcher_WallpaperGridActivity.this).setResource(wallpapers[position]);
                } catch (IOException e) {
                    Log.e("Wallpaper", "not set", e);
                }
                // Runs whether or not the wallpaper was set, so a failure still closes the screen.
                finish();
            }
        });
    }
}
