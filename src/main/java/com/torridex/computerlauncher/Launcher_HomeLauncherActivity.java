/*
 * Runs the desktop. It gathers each installed package that has a launch intent, shows them in a
 * desktop grid and shows a copy in a start-menu list that can be searched, and starts an app when
 * either view is tapped. onCreate wires up the views, the buttons and a receiver for hotspot-state
 * broadcasts. onResume rereads the settings activity's shared preferences every time the screen
 * returns, so the taskbar colour, icon visibility and start-menu colour follow whatever was saved
 * there. The receiver registered in onCreate is unregistered in onDestroy.
 */
package com.torridex.computerlauncher;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.torridex.computerlauncher.adapters.Launcher_ApplicationAdapter;
import com.torridex.computerlauncher.adapters.Launcher_HomeApplicationAdapter;
import com.torridex.computerlauncher.broadcastreceiver.Launcher_WifiAPReceiver;
import com.torridex.computerlauncher.customviews.Launcher_CategoriesSlideView;

import java.util.ArrayList;
import java.util.List;

public class Launcher_HomeLauncherActivity extends Activity {
    /**
     * Static so that code outside this activity can reach it. HomeLauncherTest reads its drawable
     * after sending a hotspot broadcast.
     */
    public static ImageView btnSHotspot;
    GridView homeGrid;
    LinearLayout taskbar;
    Launcher_CategoriesSlideView slideView;
    /**
     * Kept as a field because the search TextWatcher filters this adapter on every keystroke.
     */
    Launcher_ApplicationAdapter appAdapter;
    /**
     * One instance per activity, so the unregister call in onDestroy matches the register call in
     * onCreate.
     */
    Launcher_WifiAPReceiver wifiAPReceiver = new Launcher_WifiAPReceiver();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        homeGrid = findViewById(R.id.gridHomeApps);
        taskbar = findViewById(R.id.linTaskbar);
        slideView = findViewById(R.id.slideView);
        btnSHotspot = findViewById(R.id.btnSHotspot);

        // the start menu filters its own list, so it gets a copy of the desktop's
        List<ApplicationInfo> apps = getLaunchableApps();
        homeGrid.setAdapter(new Launcher_HomeApplicationAdapter(this, R.layout.homapp_gride_row, apps));
        appAdapter = new Launcher_ApplicationAdapter(this, R.layout.app_list_row, new ArrayList<>(apps));
        ListView appList = findViewById(R.id.lstApps);
        appList.setAdapter(appAdapter);

        // Both the grid and the list hold ApplicationInfo items, so one listener serves both.
        // Every listed package had a launch intent when getLaunchableApps built the list.
        AdapterView.OnItemClickListener launchApp = new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ApplicationInfo app = (ApplicationInfo) parent.getItemAtPosition(position);
                startActivity(getPackageManager().getLaunchIntentForPackage(app.packageName));
            }
        };
        homeGrid.setOnItemClickListener(launchApp);
        appList.setOnItemClickListener(launchApp);

        ((EditText) findViewById(R.id.edtSearch)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                appAdapter.filter(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        findViewById(R.id.btnStart).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                slideView.openDirect();
            }
        });
        findViewById(R.id.btnSettings).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Launcher_HomeLauncherActivity.this, Launcher_SettingActivity.class));
            }
        });
        findViewById(R.id.btnComputer).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Launcher_HomeLauncherActivity.this, Launcher_ExplorerActivity.class));
            }
        });

        // From Android 13 on, registerReceiver takes a flag that says whether broadcasts from
        // outside the app may reach the receiver. RECEIVER_EXPORTED lets the hotspot-state
        // broadcast through.
        IntentFilter filter = new IntentFilter("android.net.wifi.WIFI_AP_STATE_CHANGED");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(wifiAPReceiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            registerReceiver(wifiAPReceiver, filter);
        }
    }

    /**
     * Keeps only packages for which PackageManager resolves a launch intent, in the order
     * getInstalledApplications returns them. A package with no launcher activity, such as
     * HomeLauncherTest's background service, is left out.
     */
    private List<ApplicationInfo> getLaunchableApps() {
        PackageManager pm = getPackageManager();
        List<ApplicationInfo> apps = new ArrayList<>();
        for (ApplicationInfo app : pm.getInstalledApplications(0)) {
            if (pm.getLaunchIntentForPackage(app.packageName) != null) {
                apps.add(app);
            }
        }
        return apps;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume and not only in onCreate, so values saved in the settings screen
        // take effect as soon as the user comes back.
        SharedPreferences preferences = getSharedPreferences(Launcher_SettingActivity.mypreference, Context.MODE_PRIVATE);
        if ("1".equals(preferences.getString(Launcher_SettingActivity.TaskTrans, "0"))) {
            taskbar.setBackgroundColor(Color.TRANSPARENT);
        } else {
            // The colour is stored as a decimal int string. When nothing is stored, the default
            // String.valueOf(Color.BLACK) parses back to black. A stored value that is not a
            // decimal int would throw NumberFormatException.
            taskbar.setBackgroundColor(Integer.parseInt(preferences.getString(Launcher_SettingActivity.Taskbar, String.valueOf(Color.BLACK))));
        }
        // INVISIBLE hides the icons but keeps the grid's space in the layout.
        homeGrid.setVisibility("1".equals(preferences.getString(Launcher_SettingActivity.HideIcon, "0")) ? View.INVISIBLE : View.VISIBLE);
        // "-1" marks "no theme colour chosen", and in that case the start menu uses the
        // R.color.start_menu resource.
        int themeColor = Integer.parseInt(preferences.getString(Launcher_SettingActivity.ThemeColor, "-1"));
        if (themeColor != -1) {
            slideView.setBackgroundColor(themeColor);
        } else {
            slideView.setBackgroundResource(R.color.start_menu);
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy pairs with the registration made in onCreate.
        unregisterReceiver(wifiAPReceiver);
        super.onDestroy();
    }
}
