/*
 * Shows the image folders held in Utils.listImageFolder as a three-column grid and places an
 * interstitial ad in front of leaving the screen. onStart preloads an interstitial when the shared
 * counter in VideoApplication is a multiple of the gap. A back press raises that counter and shows
 * a loading dialog. It then polls every 500 ms until neither the interstitial nor the native ad is
 * loading, and either shows the loaded ad or finishes at once. Loading state, counters and ad unit
 * ids are static fields shared with the rest of the app through VideoApplication.
 */
package com.video.newvideoapp.Activities;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback;
import com.video.newvideoapp.Adapter.FolderAdapter;
import com.video.newvideoapp.Extras.LoadingDialog;
import com.video.newvideoapp.Extras.Utils;
import com.video.newvideoapp.Extras.VideoApplication;
import com.video.newvideoapp.R;

public class GalleryActivity extends AppCompatActivity {
    /**
     * Holds a loaded ad until it is shown; set back to null after it is dismissed or fails to
     * show, so one loaded ad is shown at most once.
     */
    private AdManagerInterstitialAd googleinterstitialAd;
    /**
     * Assigned by the poller right before showing, so the full-screen callbacks can resume the
     * pending action after the ad.
     */
    private GoogleAdListener adlistener;
    private void load_Google_interstitial() {
        // The global flag is raised before the request so the poller waits for the result; both
        // load callbacks clear it again, so waiting ends on success and on failure alike.
        VideoApplication.interstitial_loading = true;
        AdManagerAdRequest adRequest = new AdManagerAdRequest.Builder().build();
        AdManagerInterstitialAd.load(this, VideoApplication.Adunits.get("interstitial"), adRequest,
                new AdManagerInterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull AdManagerInterstitialAd interstitialAd) {
                        VideoApplication.interstitial_loading = false;
                        googleinterstitialAd = interstitialAd;
                        // Both outcomes of showing run the stored listener, so the back action
                        // still completes when the ad cannot be displayed.
                        googleinterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                super.onAdFailedToShowFullScreenContent(adError);
                                adlistener.onAdDismissed();
                                googleinterstitialAd = null;
                            }
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                super.onAdDismissedFullScreenContent();
                                adlistener.onAdDismissed();
                                googleinterstitialAd = null;
                            }
                        });
                    }
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        VideoApplication.interstitial_loading = false;
                        // With no ad stored, the poller calls the listener directly instead of
                        // showing anything.
                        googleinterstitialAd = null;
                    }
                });
    }
    private interface GoogleAdListener {
        void onAdDismissed();
    }
    public void GoogleInterstitialAd_Intent(GoogleAdListener googleAdListener) {
        // Counted per back press, and onStart compares it against the gap: with a gap of 3, a new
        // ad is requested only when the count is a multiple of 3, such as 3 or 6.
        VideoApplication.interstitial_count++;
        // The no-argument Handler binds to the calling thread's looper, here the main thread, so
        // the polling runs on the UI thread.
        final Handler handler = new Handler();
        LoadingDialog load = new LoadingDialog(this);
        load.show();
        // Poll until no ad is loading, then show the interstitial or continue directly
        handler.postDelayed(new Runnable() {
            public void run() {
                // Both flags must be clear; while either is set the check repeats after another
                // 500 ms.
                if (!VideoApplication.interstitial_loading && !VideoApplication.native_loading) {
                    try {
                        load.dismiss();
                        adlistener = googleAdListener;
                        if (googleinterstitialAd != null) {
                            googleinterstitialAd.show(activity);
                        } else {
                            googleAdListener.onAdDismissed();
                        }
                    } catch (Exception e) {
                        // An exception here is only printed, and the listener is then not called.
                        e.printStackTrace();
                    }
                } else
                    handler.postDelayed(this::run, 500);
            }
        }, 500);
    }
    @Override
    protected void onStart() {
        super.onStart();
        // Preloads on start so an ad may already be ready by the time back is pressed.
        if (VideoApplication.interstitial_count % VideoApplication.interstitial_gap == 0) {
            load_Google_interstitial();
        }
    }
    private RecyclerView recyclerView;
    private FolderAdapter imageFolderAdapter;
    private GridLayoutManager gridLayoutManager;
    private Activity activity;
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nobiliarytrnihas);
        activity = this;
        Utils.toolbar(this,"Gallery");
        recyclerView = findViewById(R.id.rhytonfzogiq);
        gridLayoutManager = new GridLayoutManager(activity, 3);
        recyclerView.setLayoutManager(gridLayoutManager);
        // The adapter is given the shared static folder list itself.
        imageFolderAdapter= new FolderAdapter(activity, Utils.listImageFolder);
        recyclerView.setAdapter(imageFolderAdapter);
    }
    public void onBackPressed() {
        // Back never finishes directly; finish runs only from the listener, after the ad or in
        // place of it.
        GoogleInterstitialAd_Intent(new GoogleAdListener() {
            public void onAdDismissed() {
                finish();
            }
        });
    }
}
