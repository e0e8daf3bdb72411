/*
 * Builds ad views whose unit ids come from VideoApplication.Adunits, so VideoApplication.onCreate
 * must have filled that map before either method runs. The banner enters its container only after
 * it has loaded. The native loader sets the shared native_loading flag and hands the loaded ad to
 * a TemplateView.
 */
package com.video.newvideoapp.Extras;

import android.app.Activity;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.video.newvideoapp.R;

/**
 * Loads the banner and native ads into the screens' containers.
 */
public class AdHelper {

    public static void LoadBanner(Activity activity, RelativeLayout adContainer) {
        AdManagerAdView adView = new AdManagerAdView(activity);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(VideoApplication.Adunits.get("banner"));
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Clearing first keeps the container to this one view, even if onAdLoaded fires
                // again.
                adContainer.removeAllViews();
                adContainer.addView(adView);
            }
        });
        adView.loadAd(new AdManagerAdRequest.Builder().build());
    }

    public static void admobNativeSmallAd(Activity activity) {
        // The activity's layout must already be set and must contain this template view.
        admobNativeSmallAdwithTemplate(activity, activity.findViewById(R.id.velloncywmxq));
    }

    // native_loading stays true until the ad has loaded or failed, so the screens wait on it.
    public static void admobNativeSmallAdwithTemplate(Activity activity, TemplateView templateView) {
        // The flag is set before the request is built, so a screen that checks it right after this
        // call sees a load in progress.
        VideoApplication.native_loading = true;
        AdLoader adLoader = new AdLoader.Builder(activity, VideoApplication.Adunits.get("native"))
                .forNativeAd(nativeAd -> {
                    VideoApplication.native_loading = false;
                    // The ad is bound only after the flag is cleared.
                    templateView.setNativeAd(nativeAd);
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        VideoApplication.native_loading = false;
                    }
                })
                .build();
        adLoader.loadAd(new AdManagerAdRequest.Builder().build());
    }
}
