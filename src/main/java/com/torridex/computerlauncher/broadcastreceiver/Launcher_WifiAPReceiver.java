/*
 * Swaps the hotspot button icon on the home activity whenever a hotspot state broadcast arrives.
 * It writes through the static btnSHotspot field of Launcher_HomeLauncherActivity rather than
 * through any instance.
 */
package com.torridex.computerlauncher.broadcastreceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.torridex.computerlauncher.Launcher_HomeLauncherActivity;
import com.torridex.computerlauncher.R;

/**
 * @ClassName: Launcher_WifiAPReceiver
 * @Description: wifi热点广播接收器
 */
public class Launcher_WifiAPReceiver extends BroadcastReceiver {

    /**
     * 接收到广播信号后自动回调该方法
     *
     * @param context 待处理的上下文
     * @param intent  待处理事件的意图（包含了所有的信息）
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();

        // The action is compared against a string literal, and any other action is ignored.
        if (!"android.net.wifi.WIFI_AP_STATE_CHANGED".equals(action)) {
            return;
        }

        // If the extra is absent the value is 0, which is not 13, so the disabled icon is shown.
        final int state = intent.getIntExtra("wifi_state", 0);
        // 13: 热点已开启
        if (state == 13) {
            Log.e("Hotspot", "enabled");
            Launcher_HomeLauncherActivity.btnSHotspot.setImageResource(R.drawable.slider_setting_hotspot);
        } else {
            Log.e("Hotspot", "disabled");
            Launcher_HomeLauncherActivity.btnSHotspot.setImageResource(R.drawable.unpressed_slider_setting_hotspot);
        }
    }
}
