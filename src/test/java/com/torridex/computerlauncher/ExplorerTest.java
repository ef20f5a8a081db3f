/*
 * Robolectric tests of the file explorer against an external-storage folder that is filled anew
 * before each test. They check that folders are listed first with names sorted case-insensitively,
 * folder navigation and back, the switch between icon and list modes, size formatting, file icons
 * and picture thumbnails, and how storage broadcasts refresh the open folder. The helpers names,
 * row and iconResId read the adapter's File items and the views it builds.
 */
package com.torridex.computerlauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.torridex.computerlauncher.explorerutils.HDBaseAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Calendar;
import java.util.GregorianCalendar;

@RunWith(RobolectricTestRunner.class)
public class ExplorerTest {
    /**
     * The storage root from Environment. Every test builds its files under it.
     */
    private File root;

    @Before
    public void makeStorage() throws IOException {
        root = Environment.getExternalStorageDirectory();
        new File(root, "Music").mkdirs();
        new File(root, "b").mkdirs();
        Files.write(new File(root, "Music/song.txt").toPath(), new byte[3]);
        Files.write(new File(root, "a.txt").toPath(), new byte[500]);
        Files.write(new File(root, "B.txt").toPath(), new byte[2048]);
        Files.write(new File(root, "broken.apk").toPath(), new byte[10]);
        Files.copy(new File("target/resources.ap_").toPath(), new File(root, "app.apk").toPath(), StandardCopyOption.REPLACE_EXISTING);
        try (FileOutputStream out = new FileOutputStream(new File(root, "Zeta.png"))) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /**
     * Returns the file names in the adapter's order, so an assertion can compare the whole listing
     * as one string.
     */
    private static String[] names(GridView grid) {
        String[] names = new String[grid.getCount()];
        for (int i = 0; i < names.length; i++) {
            names[i] = ((File) grid.getItemAtPosition(i)).getName();
        }
        return names;
    }

    /**
     * Builds a new view with a null convertView, so the result does not depend on which rows the
     * grid has laid out. It fails with the file name if that file is not listed.
     */
    private static View row(GridView grid, String name) {
        for (int i = 0; i < grid.getCount(); i++) {
            if (((File) grid.getItemAtPosition(i)).getName().equals(name)) {
                return grid.getAdapter().getView(i, null, grid);
            }
        }
        throw new AssertionError(name);
    }

    /**
     * Robolectric's shadow records the resource id a drawable was inflated from. A drawable that
     * did not come from a resource, such as a loaded thumbnail, reports -1.
     */
    private static int iconResId(View row, int iconId) {
        return shadowOf(((ImageView) row.findViewById(iconId)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void explorerOpensFromHomeListsFoldersFirstAndGoesBack() {
        Launcher_HomeLauncherActivity home = HomeLauncherTest.startHome();
        home.findViewById(R.id.btnComputer).performClick();
        Intent started = shadowOf(home).getNextStartedActivity();
        Launcher_ExplorerActivity explorer = Robolectric.buildActivity(Launcher_ExplorerActivity.class, started).setup().get();
        GridView grid = explorer.findViewById(R.id.gridFiles);
        // b and Music come first as folders. Files follow in case-insensitive order: "B.txt" falls
        // between "app.apk" and "broken.apk" because '.' sorts before 'r'.
        assertEquals("[b, Music, a.txt, app.apk, B.txt, broken.apk, Zeta.png]", java.util.Arrays.toString(names(grid)));

        // Position 1 is Music in the listing above.
        grid.performItemClick(null, 1, 1);
        assertEquals(new File(root, "Music").getAbsolutePath(), ((TextView) explorer.findViewById(R.id.txtPath)).getText().toString());
        assertEquals("[song.txt]", java.util.Arrays.toString(names(grid)));
        // The first back press returns to the storage root with its 7 entries. The second, pressed
        // at the root, finishes the activity.
        explorer.onBackPressed();
        assertEquals(7, grid.getCount());
        explorer.onBackPressed();
        assertTrue(explorer.isFinishing());
    }

    @Test
    public void viewModeSwitchesToListRowsWithSizeAndDate() {
        // The calendar uses the default time zone, the same zone the displayed time is expected
        // in, so the asserted text does not depend on the host.
        new File(root, "B.txt").setLastModified(new GregorianCalendar(2026, Calendar.MARCH, 5, 15, 30, 0).getTimeInMillis());
        Launcher_ExplorerActivity explorer = Robolectric.buildActivity(Launcher_ExplorerActivity.class).setup().get();
        GridView grid = explorer.findViewById(R.id.gridFiles);
        HDBaseAdapter adapter = (HDBaseAdapter) grid.getAdapter();
        explorer.findViewById(R.id.btnViewMode).performClick();
        // Runs any work the click posted to the main thread before the mode is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(HDBaseAdapter.VIEWMODE_LIST, adapter.getViewMode());
        assertEquals(1, grid.getNumColumns());

        View file = row(grid, "B.txt");
        // 2048 bytes ÷ 1024 = 2, shown with two decimals. A folder's size cell stays empty.
        assertEquals("2.00 K", ((TextView) file.findViewById(R.id.listview_filesize)).getText().toString());
        assertEquals("2026-03-05 15:30:00", ((TextView) file.findViewById(R.id.listview_filetime)).getText().toString());
        assertEquals("", ((TextView) row(grid, "Music").findViewById(R.id.listview_filesize)).getText().toString());
        assertEquals(R.drawable.icon_folder, iconResId(row(grid, "Music"), R.id.listview_fileicon));

        // A second click switches back to icon mode, whose rows carry the grid icon view instead
        // of the list one.
        explorer.findViewById(R.id.btnViewMode).performClick();
        assertEquals(HDBaseAdapter.VIEWMODE_ICON, adapter.getViewMode());
        assertNotNull(row(grid, "B.txt").findViewById(R.id.gridview_fileicon));
    }

    @Test
    public void fileSizesUseTheirUnits() {
        // getFileSize needs none of the constructor's other arguments, so they are null here.
        HDBaseAdapter adapter = new HDBaseAdapter(RuntimeEnvironment.getApplication(), null, null);
        assertEquals("1023 B", adapter.getFileSize(1023));
        // 1023 stays in bytes, and 1536 ÷ 1024 = 1.5 gives "1.50 K".
        assertEquals("1.50 K", adapter.getFileSize(1536));
        assertEquals("5.00 M", adapter.getFileSize(5L * 1048576));
        // 3L keeps the product in long, because 3 × 2^30 exceeds Integer.MAX_VALUE.
        assertEquals("3.00 G", adapter.getFileSize(3L * 1073741824));
    }

    @Test
    public void apksShowTheirOwnIconAndPicturesTheirThumbnail() throws InterruptedException {
        Launcher_ExplorerActivity explorer = Robolectric.buildActivity(Launcher_ExplorerActivity.class).setup().get();
        GridView grid = explorer.findViewById(R.id.gridFiles);
        // The 10-byte .apk and the text file are both expected to show the generic file icon,
        // while the real archive in app.apk yields some other drawable.
        assertEquals(R.drawable.icon_file, iconResId(row(grid, "broken.apk"), R.id.gridview_fileicon));
        assertNotEquals(R.drawable.icon_file, iconResId(row(grid, "app.apk"), R.id.gridview_fileicon));
        assertEquals(R.drawable.icon_file, iconResId(row(grid, "a.txt"), R.id.gridview_fileicon));

        ImageView icon = row(grid, "Zeta.png").findViewById(R.id.gridview_fileicon);
        // The thumbnail appears asynchronously. The loop polls for up to 5 seconds, sleeping 20 ms
        // and then idling the main looper so that a posted result is delivered. It ends once the
        // drawable is a BitmapDrawable that was not created from a resource.
        long until = SystemClock.uptimeMillis() + 5000;
        while (!(icon.getDrawable() instanceof BitmapDrawable) || shadowOf(icon.getDrawable()).getCreatedFromResId() != -1) {
            assertTrue("thumbnail not loaded", SystemClock.uptimeMillis() < until);
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Width 8 matches the bitmap written in makeStorage.
        assertEquals(8, ((BitmapDrawable) icon.getDrawable()).getBitmap().getWidth());
    }

    /**
     * Delivers a storage broadcast as Android does: to each receiver that the manifest declares for it,
     * data scheme included (Robolectric's own sendBroadcast drops the manifest's data scheme).
     */
    private static void deliver(Intent intent) throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Each receiver is created through its no-argument constructor and its onReceive is called
        // directly, so the effect is visible to the very next assertion.
        for (ResolveInfo receiver : app.getPackageManager().queryBroadcastReceivers(intent, 0)) {
            ((BroadcastReceiver) Class.forName(receiver.activityInfo.name).getDeclaredConstructor().newInstance()).onReceive(app, intent);
        }
    }

    @Test
    public void storageBroadcastsListTheFolderAgainWhileOpen() throws Exception {
        ActivityController<Launcher_ExplorerActivity> controller = Robolectric.buildActivity(Launcher_ExplorerActivity.class).setup();
        GridView grid = controller.get().findViewById(R.id.gridFiles);
        grid.performItemClick(null, 0, 0);
        assertEquals(0, grid.getCount());

        // the folder shown is gone: the storage folder is listed again, with the new file
        new File(root, "b").delete();
        Files.write(new File(root, "new.txt").toPath(), new byte[1]);
        deliver(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.fromFile(root)));
        assertEquals(7, grid.getCount());

        controller.pause().stop().destroy();
        Files.write(new File(root, "later.txt").toPath(), new byte[1]);
        deliver(new Intent(Intent.ACTION_MEDIA_REMOVED, Uri.fromFile(root)));
        assertEquals(7, grid.getCount());
    }
}
