/*
 * Checks the Util helpers against a Robolectric-built Activity, whose resources supply the screen
 * density that the dp-based sizes are scaled by. One test walks through dp conversion, drawable
 * resizing, activity lookup, a stored package name and the WidgetIdsTable setter.
 */
package com.torridex.computerlauncher.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;

import com.torridex.computerlauncher.SplashLaunchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UtilTest {

    @Test
    public void helpersWorkAsWritten() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Density is densityDpi over 160, so 240 dpi gives 1.5 and 10 dp becomes 15 pixels.
        float density = activity.getResources().getDisplayMetrics().densityDpi / 160f;
        assertEquals(10 * density, Util.convertDpToPixel(10, activity), 0.001f);

        BitmapDrawable icon = new BitmapDrawable(activity.getResources(), Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888));
        // The flag picks the target size: true gives 45 dp and false 35 dp. The 100-pixel source
        // is rescaled either way.
        assertEquals((int) (45 * density), ((BitmapDrawable) Util.drawableToBitmap(activity, icon, true)).getBitmap().getWidth());
        assertEquals((int) (35 * density), ((BitmapDrawable) Util.drawableToBitmap(activity, icon, false)).getBitmap().getWidth());
        assertEquals((int) (20 * density), Util.drawableToBmp(activity, icon).getHeight());
        // a drawable without a size of its own makes a 1 pixel bitmap
        assertEquals(1, Util.drawableToBmp(activity, new ColorDrawable(Color.RED)).getWidth());

        String pkg = activity.getPackageName();
        assertEquals(SplashLaunchActivity.class.getName(), Util.getActivityInfo(activity, pkg, SplashLaunchActivity.class.getName()).name);
        // An unknown class name yields null rather than an exception.
        assertNull(Util.getActivityInfo(activity, pkg, pkg + ".Missing"));

        // Expects an empty string before any name has been set.
        assertEquals("", Util.getPkgName(activity));
        Util.setPkgName(activity, "com.example.notes");
        assertEquals("com.example.notes", Util.getPkgName(activity));

        WidgetIdsTable widget = new WidgetIdsTable();
        widget.setWidgetIdsTable(42);
        assertEquals(42, widget.id);
    }
}
