/*
 * Robolectric tests of the settings screen. Each change is saved through the settings activity and
 * then checked three ways: in the stored preference, when the screen is opened again, and on a
 * freshly started home screen whose onResume reads it. The tests also cover the colour-picker
 * dialog's OK, cancel and set-default buttons, the share, rate and system-settings intents,
 * choosing a shipped wallpaper, and hiding the ad banner when there is no network.
 */
package com.torridex.computerlauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.GridView;
import android.widget.ToggleButton;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * CheckAds is static and outlives a test, so the value set in adBannerIsHiddenWithoutANetwork
     * is reset here to keep it from affecting later tests.
     */
    @After
    public void noAds() {
        SplashLaunchActivity.CheckAds = "";
    }

    /**
     * Each call builds a new instance, which lets a test confirm that the controls show the value
     * saved by an earlier instance.
     */
    private static Launcher_SettingActivity openSettings() {
        return Robolectric.buildActivity(Launcher_SettingActivity.class).setup().get();
    }

    /**
     * Returns null when the key was never written.
     */
    private static String pref(String key) {
        return RuntimeEnvironment.getApplication()
                .getSharedPreferences(Launcher_SettingActivity.mypreference, Context.MODE_PRIVATE).getString(key, null);
    }

    /**
     * Works for both setBackgroundColor and a colour-resource background, because both produce a
     * ColorDrawable.
     */
    private static int background(Launcher_HomeLauncherActivity home, int id) {
        return ((ColorDrawable) home.findViewById(id).getBackground()).getColor();
    }

    private static Intent nextStarted(Launcher_SettingActivity settings, int clicked) {
        settings.findViewById(clicked).performClick();
        return shadowOf(settings).getNextStartedActivity();
    }

    /** Opens a colour dialog from its row, taps the colour at position and returns the dialog. */
    private static Dialog pickColor(Launcher_SettingActivity settings, int row, int position) {
        settings.findViewById(row).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView colors = dialog.findViewById(R.id.ColorRecyclerView);
        shadowOf(Looper.getMainLooper()).idle();
        colors.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.color_Iv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View checked = colors.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.colorCheck);
        assertEquals(View.VISIBLE, checked.getVisibility());
        return dialog;
    }

    @Test
    public void homeOpensSettingsAndBackClosesIt() {
        Launcher_HomeLauncherActivity home = HomeLauncherTest.startHome();
        home.findViewById(R.id.btnSettings).performClick();
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(Launcher_SettingActivity.class.getName(), started.getComponent().getClassName());

        Launcher_SettingActivity settings = Robolectric.buildActivity(Launcher_SettingActivity.class, started).setup().get();
        settings.findViewById(R.id.imgBackBtn).performClick();
        assertTrue(settings.isFinishing());
    }

    @Test
    public void transparentTaskbarIsSavedShownAgainAndApplied() {
        // The first click stores "1", the reopened screen shows the toggle on, and the home
        // screen's taskbar turns transparent. The second click stores "0". With no taskbar colour
        // saved, home falls back to String.valueOf(Color.BLACK).
        openSettings().findViewById(R.id.togTranspTask).performClick();
        assertEquals("1", pref(Launcher_SettingActivity.TaskTrans));
        assertTrue(((ToggleButton) openSettings().findViewById(R.id.togTranspTask)).isChecked());
        assertEquals(Color.TRANSPARENT, background(HomeLauncherTest.startHome(), R.id.linTaskbar));

        openSettings().findViewById(R.id.togTranspTask).performClick();
        assertEquals("0", pref(Launcher_SettingActivity.TaskTrans));
        assertFalse(((ToggleButton) openSettings().findViewById(R.id.togTranspTask)).isChecked());
        assertEquals(Color.BLACK, background(HomeLauncherTest.startHome(), R.id.linTaskbar));
    }

    @Test
    public void hideIconsIsSavedShownAgainAndApplied() {
        openSettings().findViewById(R.id.togHideIcon).performClick();
        assertEquals("1", pref(Launcher_SettingActivity.HideIcon));
        assertTrue(((ToggleButton) openSettings().findViewById(R.id.togHideIcon)).isChecked());
        // Hidden icons use INVISIBLE, not GONE, as home's onResume sets it.
        assertEquals(View.INVISIBLE, HomeLauncherTest.startHome().findViewById(R.id.gridHomeApps).getVisibility());

        openSettings().findViewById(R.id.togHideIcon).performClick();
        assertEquals("0", pref(Launcher_SettingActivity.HideIcon));
        assertEquals(View.VISIBLE, HomeLauncherTest.startHome().findViewById(R.id.gridHomeApps).getVisibility());
    }

    @Test
    public void systemNavigationToggleSaysOnAndOff() {
        Launcher_SettingActivity settings = openSettings();
        settings.findViewById(R.id.togShowSN).performClick();
        // Each click on the system-navigation toggle shows a toast naming its new state.
        assertEquals("Toggle button is on", ShadowToast.getTextOfLatestToast());
        settings.findViewById(R.id.togShowSN).performClick();
        assertEquals("Toggle button is Off", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void themeColorIsSavedAndColoursTheStartMenu() {
        // The colour is read from the same HSVColors list the dialog shows. OK stores it as a
        // decimal string, and home parses that string back to the same int.
        int color = Launcher_SettingActivity.HSVColors().get(3);
        pickColor(openSettings(), R.id.linThemeColors, 3).findViewById(R.id.btnok).performClick();
        assertEquals(String.valueOf(color), pref(Launcher_SettingActivity.ThemeColor));
        assertEquals(color, background(HomeLauncherTest.startHome(), R.id.slideView));
    }

    @Test
    public void themeColorCancelKeepsAndSetDefaultClears() {
        // The preference is seeded with red so the test can check that cancel writes nothing.
        String saved = String.valueOf(Color.RED);
        RuntimeEnvironment.getApplication().getSharedPreferences(Launcher_SettingActivity.mypreference, Context.MODE_PRIVATE)
                .edit().putString(Launcher_SettingActivity.ThemeColor, saved).commit();

        Dialog dialog = pickColor(openSettings(), R.id.linThemeColors, 7);
        dialog.findViewById(R.id.btncancel).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(saved, pref(Launcher_SettingActivity.ThemeColor));

        // Set-default stores "-1", which home's onResume treats as "use R.color.start_menu".
        pickColor(openSettings(), R.id.linThemeColors, 7).findViewById(R.id.btnSetdefoult).performClick();
        assertEquals("-1", pref(Launcher_SettingActivity.ThemeColor));
        Launcher_HomeLauncherActivity home = HomeLauncherTest.startHome();
        assertEquals(home.getColor(R.color.start_menu), background(home, R.id.slideView));
    }

    @Test
    public void taskbarColorIsSavedAppliedAndDefaultIsBlack() {
        int color = Launcher_SettingActivity.HSVColors().get(5);
        pickColor(openSettings(), R.id.linTaskColors, 5).findViewById(R.id.btnok).performClick();
        assertEquals(String.valueOf(color), pref(Launcher_SettingActivity.Taskbar));
        assertEquals(color, background(HomeLauncherTest.startHome(), R.id.linTaskbar));

        // Set-default for the taskbar stores "-16777216", the decimal form of Color.BLACK, which
        // matches home's fallback for an unset taskbar colour.
        pickColor(openSettings(), R.id.linTaskColors, 6).findViewById(R.id.btnSetdefoult).performClick();
        assertEquals("-16777216", pref(Launcher_SettingActivity.Taskbar));
    }

    @Test
    public void shareRateAndSystemScreensStartTheirIntents() {
        Launcher_SettingActivity settings = openSettings();
        // Sharing goes through a chooser whose EXTRA_INTENT carries the share text with the app's
        // store id.
        Intent chooser = nextStarted(settings, R.id.imgShare);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=com.torridex.computerlauncher"));

        Intent rate = nextStarted(settings, R.id.imgLike);
        assertEquals("https://play.google.com/store/apps/details?id=com.torridex.computerlauncher", rate.getDataString());
        // Each settings row must start the matching system Settings action.
        assertEquals(Settings.ACTION_HOME_SETTINGS, nextStarted(settings, R.id.linDefaultLS).getAction());
        assertEquals(Settings.ACTION_SETTINGS, nextStarted(settings, R.id.linSystemS).getAction());
        assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS, nextStarted(settings, R.id.linNotificationS).getAction());
    }

    @Test
    public void backgroundRowSetsAShippedWallpaper() {
        Launcher_SettingActivity settings = openSettings();
        // The background row starts the wallpaper grid and finishes the settings screen.
        Intent started = nextStarted(settings, R.id.linBackgroundS);
        assertTrue(settings.isFinishing());

        Launcher_WallpaperGridActivity wallpapers = Robolectric.buildActivity(Launcher_WallpaperGridActivity.class, started).setup().get();
        GridView grid = wallpapers.findViewById(R.id.gridWallpapers);
        assertEquals(3, grid.getCount());
        // Position 1 of the 3 shipped wallpapers must be set as wallpaper_2, and the grid then
        // finishes.
        grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 1);
        assertTrue(WallpaperManager.getInstance(wallpapers).hasResourceWallpaper(R.drawable.wallpaper_2));
        assertTrue(wallpapers.isFinishing());
    }

    @Test
    public void adBannerIsHiddenWithoutANetwork() {
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // With no active network, a connectivity check such as CheckInternet.isNetworkAvailable
        // reports none. With the ad network set to "fb", both banner containers must be GONE.
        shadowOf(cm).setActiveNetworkInfo(null);
        SplashLaunchActivity.CheckAds = "fb";
        Launcher_SettingActivity settings = openSettings();
        assertEquals(View.GONE, settings.findViewById(R.id.btm10).getVisibility());
        assertEquals(View.GONE, settings.findViewById(R.id.ads2).getVisibility());
    }
}
