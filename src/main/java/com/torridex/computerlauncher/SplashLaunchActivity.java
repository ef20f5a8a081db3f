package com.torridex.computerlauncher;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class SplashLaunchActivity extends Activity {
    // The ad network of this build: "fb", "admob", or empty for none
    public static String CheckAds = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(this, Launcher_HomeLauncherActivity.class));
        finish();
    }

    // Stand-in for the Facebook Audience Network banner: no ad network here, so it shows no ad and hides its containers
    public static void FbBanner(Activity activity, RelativeLayout addcontainer, RelativeLayout ads, ImageView imgBanner) {
        addcontainer.setVisibility(View.GONE);
        ads.setVisibility(View.GONE);
    }

    // Stand-in for the AdMob banner: no ad network here, so it shows no ad and hides its container
    public static void AdMobBanner(Activity activity, RelativeLayout addcontainer) {
        addcontainer.setVisibility(View.GONE);
    }
}
