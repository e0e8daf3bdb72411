/*
 * When the process starts, fills the shared ad-unit map from string resources and keeps a static
 * reference to itself for getContext. The static flags and counters are process-wide state that
 * other classes read and write. They go back to these initial values only when the process
 * restarts or when code assigns them.
 */
package com.video.newvideoapp.Extras;

import android.app.Application;
import android.content.Context;

import com.video.newvideoapp.R;

import java.util.HashMap;

/**
 * The application: holds the app context and the ad settings and flags that every screen shares.
 */
public class VideoApplication extends Application {
    private static VideoApplication instance;

    public static boolean interstitial_loading = false;
    public static boolean native_loading = false;
    public static int interstitial_count = 0;
    public static int interstitial_gap = 3;
    public static HashMap<String, String> Adunits = new HashMap<>();
    public static boolean isaddataloaded = false;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Adunits.put("interstitial", getString(R.string.interstitial_ad_unit));
        Adunits.put("banner", getString(R.string.banner_ad_unit));
        Adunits.put("native", getString(R.string.native_ad_unit));
        isaddataloaded = true;
    }

    public static Context getContext() {
        // Works only after onCreate has set instance.
        return instance.getApplicationContext();
    }
}
