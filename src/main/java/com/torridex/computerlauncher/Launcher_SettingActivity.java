/*
 * Shows the launcher's settings screen. Rows in the layout open system settings screens, a share
 * sheet or the store page, and two dialogs let the user pick a theme color and a taskbar color,
 * which are saved as strings in a private preferences file. onCreate loads preferences and an
 * optional banner ad, then finds views, wires listeners, restores toggle states and builds the two
 * color adapters, in that order, because each later step reads fields the earlier ones set. Taps
 * in either dialog's grid come back through the onItemClick callbacks, which update one shared
 * picked color that both OK buttons save. Selection flags live in static lists that outlive the
 * activity, so the highlighted swatch is kept between visits.
 */
package com.torridex.computerlauncher;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torridex.computerlauncher.adapters.Launcher_RecyclerThemeColor_Adapter;
import com.torridex.computerlauncher.adapters.Launcher_TaskbarColor_Adapter;
import com.torridex.computerlauncher.adapters.RecyclerTaskbarViewItemClickListener;
import com.torridex.computerlauncher.adapters.RecyclerThemeViewItemClickListener;
import com.torridex.computerlauncher.utils.Util;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements both click listener interfaces so the theme and taskbar adapters can report taps back
 * here; the two onItemClick overloads differ in parameter order and in which flag list they
 * update.
 */
public class Launcher_SettingActivity extends Activity implements RecyclerThemeViewItemClickListener, RecyclerTaskbarViewItemClickListener {
    /**
     * Per-swatch flags for the taskbar grid, matched to the color list by index. False marks the
     * selected swatch and every other entry holds true. Because the list is static it survives
     * this activity being recreated, which is why setColorRecyle fills it only while it is empty.
     */
    public static List<Boolean> TaskbarlistClick = new ArrayList<>();
    /**
     * Same flag scheme as the taskbar list, used by the theme color grid.
     */
    public static List<Boolean> ThemelistClick = new ArrayList<>();
    /**
     * Last color tapped in either dialog, static so code outside this activity can read it; it
     * starts as opaque black.
     */
    public static int color = Color.argb(255, 0, 0, 0);
    /**
     * Preference keys for this screen. Every value stored under them is a string: colors as
     * decimal ints, toggles as "1" or "0".
     */
    public static final String ThemeColor = "nameKey";
    public static final String Taskbar = "Taskbar";
    public static final String TaskTrans = "TaskTrans";
    public static final String HideIcon = "HideIcon";
    /**
     * Name of the private preferences file this screen reads and writes.
     */
    public static final String mypreference = "mypref";
    /**
     * Palette read by ColorAdapter; refilled each time either dialog opens.
     */
    ArrayList<Integer> hsvColors;
    ImageView backButton;
    ImageView shareButton;
    ImageView likeButton;
    LinearLayout defaultLauncherLayout;
    LinearLayout systemLayout;
    LinearLayout notificationLayout;
    LinearLayout backgroundLayout;
    LinearLayout statusNavLayout;
    LinearLayout notificationAppLayout;
    LinearLayout showHeaderLayout;
    LinearLayout lockScreenLayout;
    LinearLayout computerLayout;
    LinearLayout themePackLayout;
    LinearLayout themeColorsLayout;
    LinearLayout taskColorsLayout;

    ToggleButton showSystemNavToggle;
    ToggleButton transparentTaskbarToggle;
    ToggleButton hideIconToggle;

    Launcher_RecyclerThemeColor_Adapter themeAdapter;
    Launcher_TaskbarColor_Adapter taskbarAdapter;

    SharedPreferences preferences;
    /**
     * Built once per instance from the external storage root.
     */
    String recycleBinPath = Environment.getExternalStorageDirectory() + "/RecycleBin";
    private List<Integer> listColorImage = new ArrayList<>();
    /**
     * Color that the OK buttons save. It stays -1 until a swatch is tapped; as an ARGB int, -1 is
     * opaque white.
     */
    private int mPickedColor = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because window features have to be requested before
        // content is added.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_settings);

        // Opened before the later setup steps, since setToggale and the toggle listeners read and
        // write through this field.
        preferences = getSharedPreferences(mypreference, Context.MODE_PRIVATE);


        // The ad network is chosen by a string held in SplashLaunchActivity; any value other than
        // the two handled here leaves the banner views exactly as the layout defines them.
        if (SplashLaunchActivity.CheckAds.equals("fb")) {
            if (CheckInternet.isNetworkAvailable(this)) {
                RelativeLayout addcontainer = findViewById(R.id.btm10);
                RelativeLayout ads = findViewById(R.id.ads2);
                ImageView imgBanner = findViewById(R.id.bannerads);
                SplashLaunchActivity.FbBanner(this, addcontainer, ads, imgBanner);
            } else {
                // Offline, both ad containers are set to GONE so they take no space instead of
                // showing empty.
                RelativeLayout addcontainer = findViewById(R.id.btm10);
                RelativeLayout ads = findViewById(R.id.ads2);
                addcontainer.setVisibility(View.GONE);
                ads.setVisibility(View.GONE);
            }
        } else if (SplashLaunchActivity.CheckAds.equals("admob")) {
            if (CheckInternet.isNetworkAvailable(this)) {
                RelativeLayout addcontainer = findViewById(R.id.btm10);
                SplashLaunchActivity.AdMobBanner(this, addcontainer);
            } else {
                // Offline, the AdMob container is set to GONE.
                RelativeLayout addcontainer = findViewById(R.id.btm10);
                addcontainer.setVisibility(View.GONE);
            }
        }

        // The order matters: the listener and toggle steps use the views found in initialization,
        // and the dialogs later use the adapters built in setColorRecyle.
        initialization();
        clikelisner();
        setToggale();
        setColorRecyle();
    }

    /**
     * Converts HSV to an opaque ARGB int; hue is in degrees, saturation and value run from 0 to 1.
     */
    public static int HSVColor(float hue, float saturation, float value) {
        return Color.HSVToColor(255, new float[]{hue, saturation, value});
    }

    /**
     * Builds the swatch palette in bands: fully saturated colors, three lighter tints, two darker
     * shades, then a gray ramp. Each hue loop runs from 0 to 360 inclusive in steps of 20, which
     * gives 19 hues. The first three bands therefore hold 19, 3×19 = 57 and 2×19 = 38 entries, 114
     * in all, before the grays.
     */
    public static ArrayList<Integer> HSVColors() {
        ArrayList<Integer> colors = new ArrayList<>();
        for (int hue = 0; hue <= 360; hue += 20) {
            colors.add(HSVColor(hue, 1.0f, 1.0f));
        }
        for (int hue = 0; hue <= 360; hue += 20) {
            colors.add(HSVColor(hue, 0.25f, 1.0f));
            colors.add(HSVColor(hue, 0.5f, 1.0f));
            colors.add(HSVColor(hue, 0.75f, 1.0f));
        }
        for (int hue = 0; hue <= 360; hue += 20) {
            colors.add(HSVColor(hue, 1.0f, 0.5f));
            colors.add(HSVColor(hue, 1.0f, 0.75f));
        }
        // Gray ramp: with saturation 0 the hue has no effect, and the value rises in 0.1 steps
        // from black toward white.
        for (float value = 0.0f; value <= 1.0f; value += 0.1f) {
            colors.add(HSVColor(0.0f, 0.0f, value));
        }
        return colors;
    }

    /**
     * Attaches a handler to every row, button and toggle; it needs initialization to have run
     * first, or these fields are still null.
     */
    private void clikelisner() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back icon behaves exactly like the hardware back key.
                onBackPressed();
            }
        });
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Sends plain text with a store link built from this app's package name; the
                    // chooser makes the user pick the receiving app each time.
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Computer Launcher 10");
                    shareIntent.putExtra(Intent.EXTRA_TEXT, "\nRecommended Computer Launcher 10 App is Here... \n\nhttps://play.google.com/store/apps/details?id=" + getPackageName() + " \n\n");
                    startActivity(Intent.createChooser(shareIntent, "choose one"));
                } catch (Exception e) {
                }
            }
        });

        likeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the store page through any app that handles the web link. The toast is
                // shown only when no installed app can handle the intent.
                Intent intentMarket = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName()));
                try {
                    startActivity(intentMarket);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(Launcher_SettingActivity.this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
                }
            }
        });

        defaultLauncherLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The home-app settings screen exists from Lollipop on; older systems fall back to
                // the general settings screen.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                    startActivity(new Intent(Settings.ACTION_HOME_SETTINGS));
                else
                    startActivity(new Intent(Settings.ACTION_SETTINGS));
            }
        });

        systemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the general settings screen with request code 0.
                startActivityForResult(new Intent(Settings.ACTION_SETTINGS),0);
            }
        });

        notificationLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the system screen where notification listener access is granted.
                Intent intent = new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS);
                startActivity(intent);
            }
        });

        backgroundLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Because this activity finishes, pressing back in the wallpaper grid does not
                // return to this screen.
                startActivity(new Intent(Launcher_SettingActivity.this, Launcher_WallpaperGridActivity.class));
                finish();
            }
        });

        statusNavLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        notificationAppLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        showHeaderLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        lockScreenLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        computerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        themePackLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // Both color rows open dialogs built on adapters that setColorRecyle creates, so that step
        // must have run in onCreate.
        themeColorsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showThemeColorDialog();
            }
        });

        taskColorsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTaskbarColorDialog();
            }
        });

        // This toggle only reports its state in a toast; nothing is saved for it.
        showSystemNavToggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Is the toggle on?
                boolean on = ((ToggleButton) v).isChecked();

                if (on) {
                    Toast.makeText(Launcher_SettingActivity.this, "Toggle button is on", Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(Launcher_SettingActivity.this, "Toggle button is Off", Toast.LENGTH_LONG).show();
                }
            }
        });

        // The new state is saved at once as "1" or "0". commit writes it synchronously, and
        // setToggale reads it back the next time this screen opens.
        transparentTaskbarToggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Is the toggle on?
                boolean on = ((ToggleButton) v).isChecked();

                if (on) {
                    Toast.makeText(Launcher_SettingActivity.this, "Toggle button is on", Toast.LENGTH_SHORT).show();
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putString(TaskTrans, "1");
                    editor.commit();
                } else {
                    Toast.makeText(Launcher_SettingActivity.this, "Toggle button is Off", Toast.LENGTH_SHORT).show();
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putString(TaskTrans, "0");
                    editor.commit();
                }
            }
        });

        // Same save scheme as the transparency toggle, under the HideIcon key.
        hideIconToggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Is the toggle on?
                boolean on = ((ToggleButton) v).isChecked();

                if (on) {
                    Toast.makeText(Launcher_SettingActivity.this, "Toggle button is on", Toast.LENGTH_SHORT).show();
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putString(HideIcon, "1");
                    editor.commit();
                } else {
                    Toast.makeText(Launcher_SettingActivity.this, "Toggle button is Off", Toast.LENGTH_SHORT).show();
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putString(HideIcon, "0");
                    editor.commit();
                }
            }
        });
    }

    /**
     * Looks up every view that the listeners and toggles use; it has to run after setContentView,
     * since the views only exist once the layout is inflated.
     */
    private void initialization() {
        backButton = findViewById(R.id.imgBackBtn);
        shareButton = findViewById(R.id.imgShare);
        likeButton = findViewById(R.id.imgLike);

        defaultLauncherLayout = findViewById(R.id.linDefaultLS);
        systemLayout = findViewById(R.id.linSystemS);
        notificationLayout = findViewById(R.id.linNotificationS);
        backgroundLayout = findViewById(R.id.linBackgroundS);

        statusNavLayout = findViewById(R.id.linStatusNav);
        notificationAppLayout = findViewById(R.id.linNotificationA);
        showHeaderLayout = findViewById(R.id.linShowHA);

        lockScreenLayout = findViewById(R.id.linLockScreen);
        computerLayout = findViewById(R.id.linComputerL);
        themePackLayout = findViewById(R.id.linThemePack);

        themeColorsLayout = findViewById(R.id.linThemeColors);
        taskColorsLayout = findViewById(R.id.linTaskColors);

        showSystemNavToggle = findViewById(R.id.togShowSN);
        transparentTaskbarToggle = findViewById(R.id.togTranspTask);
        hideIconToggle = findViewById(R.id.togHideIcon);
    }

    /**
     * Builds the palette and both adapters over the same list object, so a position from either
     * grid indexes the same color.
     */
    private void setColorRecyle() {
        listColorImage.clear();
        // Replaces the list with a new one, so the clear() above only empties the list that was
        // there before.
        listColorImage = HSVColors();

        // Fills the flags only when the list is empty, because the static list outlives this
        // activity. On a first visit, index 0 (the full-saturation color at hue 0) is marked
        // selected with false, and every other index gets true.
        if (ThemelistClick.size() == 0) {
            for (int i = 0; i < listColorImage.size(); i++) {
                if (i == 0) {
                    ThemelistClick.add(i, false);
                } else {
                    ThemelistClick.add(i, true);
                }
            }
        }
        // The adapter is given the flag list itself, so changes made in onItemClick appear after
        // notifyDataSetChanged.
        themeAdapter = new Launcher_RecyclerThemeColor_Adapter(this, listColorImage, ThemelistClick);


        if (TaskbarlistClick.size() == 0) {
            for (int i = 0; i < listColorImage.size(); i++) {
                if (i == 0) {
                    TaskbarlistClick.add(i, false);
                } else {
                    TaskbarlistClick.add(i, true);
                }
            }
        }
        taskbarAdapter = new Launcher_TaskbarColor_Adapter(this, listColorImage, TaskbarlistClick);
    }


    /**
     * Restores the toggles from their saved strings. If a key was never saved, the toggle keeps
     * the state set in the layout. Values are parsed as ints, so only a stored "1" checks the
     * toggle.
     */
    private void setToggale() {

        if (preferences.contains(TaskTrans)) {
            if (Integer.parseInt(preferences.getString(TaskTrans, "0")) == 1) {
                transparentTaskbarToggle.setChecked(true);
            } else {
                transparentTaskbarToggle.setChecked(false);
            }
        }
        if (preferences.contains(HideIcon)) {
            if (Integer.parseInt(preferences.getString(HideIcon, "0")) == 1) {
                hideIconToggle.setChecked(true);
            } else {
                hideIconToggle.setChecked(false);
            }
        }
    }


    /**
     * Opens the theme color dialog: a five-column grid backed by themeAdapter plus Default, OK and
     * Cancel buttons. Taps in the grid only change mPickedColor, and nothing is written until
     * Default or OK is pressed.
     */
    protected void showThemeColorDialog() {
        // Refills hsvColors for ColorAdapter; the grid in this dialog draws its colors from
        // themeAdapter.
        hsvColors = HSVColors();
        final Dialog dialog = new Dialog(this);
        dialog.setTitle("Computer Launcher");
        dialog.setContentView(R.layout.color_row_alertdialog);

        RecyclerView rvFiles = dialog.findViewById(R.id.ColorRecyclerView);
        rvFiles.setLayoutManager(new GridLayoutManager(this, 5));
        rvFiles.setAdapter(themeAdapter);
        // Registers this activity so taps in the grid come back to one of the onItemClick methods.
        themeAdapter.setonRecycleViewItemClickListnerFiles(this);

        Button btncancel = dialog.findViewById(R.id.btncancel);
        Button btnok = dialog.findViewById(R.id.btnok);
        Button btnSetdefoult = dialog.findViewById(R.id.btnSetdefoult);
        TextView texttitle = dialog.findViewById(R.id.texttitle);
        texttitle.setText("Text Background Color");
        dialog.show();

        btnSetdefoult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences.Editor editor = preferences.edit();
                // Default stores "-1", the same string OK saves when no swatch has been tapped
                // since this activity was created.
                editor.putString(ThemeColor, "-1");
                editor.commit();
                dialog.dismiss();
            }
        });

        btnok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences.Editor editor = preferences.edit();
                // Saved as a decimal int string; for example, opaque black is saved as
                // "-16777216".
                editor.putString(ThemeColor, "" + mPickedColor);
                editor.commit();
                dialog.dismiss();

            }
        });

        btncancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }


    /**
     * BaseAdapter that draws hsvColors as rounded swatches; it reads the activity's hsvColors
     * field rather than holding its own list.
     */
    public class ColorAdapter extends BaseAdapter {
        Context context;
        private int height;
        private int width;

        public ColorAdapter(Context context) {
            this.context = context;
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            int screenWidth = metrics.widthPixels;
            // One fifth of the screen width, for example 216 px on a 1080 px wide screen, which
            // matches the five-column grids.
            this.width = screenWidth / 5;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row is inflated for every position requested.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.color_row_alert, parent, false);
            ImageView alertImage = convertView.findViewById(R.id.alertimage);

            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setShape(GradientDrawable.RECTANGLE);
            // Reads hsvColors, so a dialog must have filled that list before this adapter is used.
            gradientDrawable.setColor(hsvColors.get(position));
            // A radius of 90 px rounds the swatch corners.
            gradientDrawable.setCornerRadius(90.0f);
            alertImage.setBackgroundDrawable(gradientDrawable);

            return convertView;
        }

        public long getItemId(int position) {
            return position;
        }

        public int getCount() {
            return hsvColors.size();
        }

        public Object getItem(int position) {
            return hsvColors.get(position);
        }
    }


    @Override
    public void onItemClick(int pos, String path, boolean isImage, int view_id, View v) {
        if (view_id == Util.TASKBAR_ITEM_CLICK) {
            for (int i = 0; i < ThemelistClick.size(); i++) {
                if (!TaskbarlistClick.get(i)) {
                    TaskbarlistClick.set(i, true);
                    break;
                }
            }
            TaskbarlistClick.set(pos, false);
            taskbarAdapter.notifyDataSetChanged();
            Log.e("positionss=>", "" + pos);
        }

        // Both callbacks write the same two fields, so OK in either dialog saves whichever swatch
        // was tapped last.
        color = listColorImage.get(pos);
        mPickedColor = color;
    }

    /**
     * Opens the taskbar color dialog, built the same way as the theme dialog but backed by
     * taskbarAdapter and saving under the Taskbar key.
     */
    protected void showTaskbarColorDialog() {
        hsvColors = HSVColors();
        final Dialog dialog = new Dialog(this);
        dialog.setTitle("Computer Launcher");
        dialog.setContentView(R.layout.color_row_alertdialog);

        TextView textalert = dialog.findViewById(R.id.textalert);

        RecyclerView rvFiles = dialog.findViewById(R.id.ColorRecyclerView);
        rvFiles.setLayoutManager(new GridLayoutManager(this, 5));
        rvFiles.setAdapter(taskbarAdapter);
        taskbarAdapter.setonRecycleViewItemClickListnerFiles(this);

        Button btncancel = dialog.findViewById(R.id.btncancel);
        Button btnok = dialog.findViewById(R.id.btnok);
        Button btnSetdefoult = dialog.findViewById(R.id.btnSetdefoult);
        TextView texttitle = dialog.findViewById(R.id.texttitle);

        // Previews the current pick, which may have been tapped in the theme dialog. Before any
        // tap it shows white, because mPickedColor starts at -1.
        textalert.setBackgroundColor(mPickedColor);
        texttitle.setText("Text Background Color");
        dialog.show();

        btnSetdefoult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences.Editor editor = preferences.edit();
                // Default is opaque black, stored as its decimal value "-16777216".
                editor.putString(Taskbar, String.valueOf(Color.BLACK));
                editor.commit();
                dialog.dismiss();
            }
        });

        btnok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences.Editor editor = preferences.edit();
                // Saves whatever mPickedColor holds, which is -1 (white) if no swatch has been
                // tapped.
                editor.putString(Taskbar, "" + mPickedColor);
                editor.commit();
                dialog.dismiss();
            }
        });

        btncancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    @Override
    public void onItemClick(int pos, View v, String path, boolean isImage, int view_id) {
        if (view_id == Util.THEME_ITEM_CLICK) {
            for (int i = 0; i < ThemelistClick.size(); i++) {
                if (!ThemelistClick.get(i)) {
                    ThemelistClick.set(i, true);
                    break;
                }
            }
            ThemelistClick.set(pos, false);
            themeAdapter.notifyDataSetChanged();
            Log.e("positionss=>", "" + pos);
        }

        color = listColorImage.get(pos);
        mPickedColor = color;
    }

    @Override
    public void onBackPressed() {
        // Runs the default back handling, then calls finish on this activity.
        super.onBackPressed();
        finish();
    }
}
