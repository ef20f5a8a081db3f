/*
 * Robolectric tests of the launch flow and the desktop. Before each test, three packages are
 * installed through the shadow PackageManager, and only two of them get a MAIN/LAUNCHER activity.
 * The tests check that the app's launcher entry is the splash activity and that it hands over to
 * the home screen, that the desktop lists and starts launchable apps, that the start menu sorts,
 * filters, launches and closes, and that hotspot broadcasts change the indicator. startHome is
 * shared with the other test classes.
 */
package com.torridex.computerlauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HomeLauncherTest {
    private PackageManager pm;

    @Before
    public void installApps() {
        pm = RuntimeEnvironment.getApplication().getPackageManager();
        install("com.example.notes", "Notes", true);
        install("com.example.camera", "camera", true);
        install("com.example.service", "Background service", false);
    }

    /**
     * nonLocalizedLabel gives the app a label without needing resources. A launchable package gets
     * an activity named pkg + ".Main" with a MAIN/LAUNCHER filter, so its launch intent resolves
     * to that class, as the launch assertions expect.
     */
    private void install(String pkg, String label, boolean launchable) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.nonLocalizedLabel = label;
        shadowOf(pm).installPackage(info);
        if (launchable) {
            ComponentName main = new ComponentName(pkg, pkg + ".Main");
            shadowOf(pm).addActivityIfNotPresent(main);
            IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
            filter.addCategory(Intent.CATEGORY_LAUNCHER);
            shadowOf(pm).addIntentFilterForActivity(main, filter);
        }
    }

    /**
     * setup() drives create, start and resume, so onResume has already applied the saved
     * preferences when a test reads the views.
     */
    static Launcher_HomeLauncherActivity startHome() {
        return Robolectric.buildActivity(Launcher_HomeLauncherActivity.class).setup().get();
    }

    private static String packageAt(android.widget.AdapterView<?> view, int position) {
        return ((ApplicationInfo) view.getItemAtPosition(position)).packageName;
    }

    @Test
    public void startOpensTheHomeScreen() {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage("com.torridex.computerlauncher");
        // Resolves the app's own MAIN/LAUNCHER entry from its manifest.
        String launcher = pm.resolveActivity(launch, 0).activityInfo.name;
        assertEquals(SplashLaunchActivity.class.getName(), launcher);

        SplashLaunchActivity splash = Robolectric.buildActivity(SplashLaunchActivity.class, launch).setup().get();
        // The splash finishes right away, and the intent it started is used to build the home
        // activity.
        assertTrue(splash.isFinishing());
        Intent home = shadowOf(splash).getNextStartedActivity();
        Launcher_HomeLauncherActivity activity = Robolectric.buildActivity(Launcher_HomeLauncherActivity.class, home).setup().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.gridHomeApps).getVisibility());
    }

    @Test
    public void desktopShowsLaunchableAppsAndStartsThem() {
        Launcher_HomeLauncherActivity activity = startHome();
        GridView grid = activity.findViewById(R.id.gridHomeApps);
        // the launcher itself, Notes and camera; not the service without a launch intent
        assertEquals(3, grid.getAdapter().getCount());
        View row = grid.getAdapter().getView(1, null, grid);
        String label = ((TextView) row.findViewById(R.id.app_name)).getText().toString();
        // The label a row shows must equal the PackageManager label of the item at that position.
        assertEquals(pm.getApplicationLabel((ApplicationInfo) grid.getItemAtPosition(1)).toString(), label);

        // The desktop keeps PackageManager's order, which the test does not fix, so it looks for
        // Notes among the 3 positions and falls back to 2.
        int notes = packageAt(grid, 0).equals("com.example.notes") ? 0 : packageAt(grid, 1).equals("com.example.notes") ? 1 : 2;
        grid.performItemClick(row, notes, notes);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.example.notes.Main", started.getComponent().getClassName());
    }

    @Test
    public void startMenuListsSortedAppsFiltersAndCloses() {
        Launcher_HomeLauncherActivity activity = startHome();
        // Opening the start menu adds one child, the shade, to the slide view's parent.
        ViewGroup root = (ViewGroup) activity.findViewById(R.id.slideView).getParent();
        int children = root.getChildCount();
        activity.findViewById(R.id.btnStart).performClick();
        assertEquals(children + 1, root.getChildCount());

        ListView list = activity.findViewById(R.id.lstApps);
        assertEquals(3, list.getCount());
        // The expected order differs from package-name order: the launcher's own package sits
        // between camera and notes.
        assertEquals("com.example.camera", packageAt(list, 0));
        assertEquals("com.torridex.computerlauncher", packageAt(list, 1));
        assertEquals("com.example.notes", packageAt(list, 2));

        EditText search = activity.findViewById(R.id.edtSearch);
        // "NOT" matches only Notes, which shows that the filter ignores case.
        search.setText("NOT");
        assertEquals(1, list.getCount());
        assertEquals("com.example.notes", packageAt(list, 0));
        // the desktop keeps its own list while the menu filters
        assertEquals(3, ((GridView) activity.findViewById(R.id.gridHomeApps)).getAdapter().getCount());
        // Clearing the search restores all 3 apps.
        search.setText("");
        assertEquals(3, list.getCount());

        // Position 0 in the unfiltered menu is camera.
        list.performItemClick(null, 0, 0);
        assertEquals("com.example.camera.Main", shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // The shade is the added child without an id. Clicking it must hide it with GONE.
        View shade = null;
        for (int i = 0; i < root.getChildCount(); i++) {
            View child = root.getChildAt(i);
            if (child.getId() == View.NO_ID) {
                shade = child;
            }
        }
        shade.performClick();
        assertEquals(View.GONE, shade.getVisibility());
    }

    @Test
    public void hotspotBroadcastSetsTheIndicator() {
        Launcher_HomeLauncherActivity activity = startHome();
        // The test expects wifi_state 13 to show the active hotspot drawable and 11 to show the
        // unpressed one. sendBroadcast is asynchronous, so the looper is idled before each check.
        Intent on = new Intent("android.net.wifi.WIFI_AP_STATE_CHANGED").putExtra("wifi_state", 13);
        activity.sendBroadcast(on);
        shadowOf(activity.getMainLooper()).idle();
        assertEquals(R.drawable.slider_setting_hotspot,
                shadowOf(Launcher_HomeLauncherActivity.btnSHotspot.getDrawable()).getCreatedFromResId());

        activity.sendBroadcast(new Intent("android.net.wifi.WIFI_AP_STATE_CHANGED").putExtra("wifi_state", 11));
        shadowOf(activity.getMainLooper()).idle();
        assertEquals(R.drawable.unpressed_slider_setting_hotspot,
                shadowOf(Launcher_HomeLauncherActivity.btnSHotspot.getDrawable()).getCreatedFromResId());
    }
}
