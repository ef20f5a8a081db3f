/*
 * Static helpers for a launcher: a dp-to-pixel conversion that both drawable rasterizers use to
 * size square bitmaps, a lookup of a launcher activity by package and class name through the
 * PackageManager, and reading and writing a package name string in the default shared preferences.
 */
package com.torridex.computerlauncher.utils;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;

public class Util {
    public static Uri selectedImageUri = null;
    public static final String TEMP_FILE_NAME = "tempBackgroung.jpg";
    public static int THEME_ITEM_CLICK = 1 ;
    public static int TASKBAR_ITEM_CLICK = 1 ;

    // Convert Dp to Pixel
    public static float convertDpToPixel(float dp, Context context){
        Resources resources = context != null ? context.getResources() : Resources.getSystem();
        // Scales by densityDpi relative to the 160 dpi baseline, e.g. at 480 dpi the factor is 3,
        // so 45 dp becomes 135 px.
        float px = dp * ((float) resources.getDisplayMetrics().densityDpi / DisplayMetrics.DENSITY_DEFAULT);
        return px;
    }

    public static Drawable drawableToBitmap(Activity act, Drawable drawable, boolean normal) {
        // The normal size is 45 dp and the other is 35 dp, which is 135 or 105 px at factor 3.
        int size = normal ?  (int) convertDpToPixel(45, act) : (int) convertDpToPixel(35, act);
        // A drawable without a positive intrinsic width and height is drawn into a 1x1 bitmap
        // instead of a full-size square.
        Bitmap bitmap = drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0
                ? Bitmap.createBitmap(size,size, Bitmap.Config.ARGB_8888)
                : Bitmap.createBitmap(1,1, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The bounds cover the whole canvas, so the drawable is stretched to the square and its
        // aspect ratio is not kept.
        drawable.setBounds(0,0,canvas.getWidth(),canvas.getHeight());
        drawable.draw(canvas);

        return new BitmapDrawable(act.getResources(), bitmap);
    }

    public static Bitmap drawableToBmp(Activity act, Drawable drawable) {
        // Produces a 20 dp square, or 60 px at factor 3.
        int size = (int) convertDpToPixel(20, act);
        Bitmap bitmap = drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0
                ? Bitmap.createBitmap(size,size, Bitmap.Config.ARGB_8888)
                : Bitmap.createBitmap(1,1, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0,0,canvas.getWidth(),canvas.getHeight());
        drawable.draw(canvas);

        return bitmap;
    }

    public static ActivityInfo getActivityInfo(Context context, String pname, String dName) {
        Intent i = new Intent();
        i.addCategory("android.intent.category.LAUNCHER");
        i.setAction("android.intent.action.MAIN");
        i.setPackage(pname);
        i.setComponent(new ComponentName(pname, dName));
        // Returns null when no activity matches the explicit component.
        ResolveInfo resolve = context.getPackageManager().resolveActivity(i, 0);
        if(resolve !=null){
            return resolve.activityInfo;
        }
        return null;
    }

    public static String getPkgName(Context context) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        // Yields an empty string until setPkgName has stored a value.
        return pref.getString("PACKAGE_NAME","");
    }

    public static void setPkgName(Context context ,String pkgName) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        pref.edit().putString("PACKAGE_NAME",pkgName).apply();
    }
}
