/*
 * Video screen that hosts the folder list in one container, with an options item that swaps in a
 * list of all videos. onCreate adds the folder fragment without a back-stack entry and the menu
 * item adds the all-videos fragment with one, so back first returns to the folders. Once the back
 * stack is empty, back goes through the interstitial gate before finishing. onStart loads an
 * interstitial when the shared count is a multiple of the gap; the gate waits behind a loading
 * dialog for loads in flight, then shows the ad or finishes directly.
 */
package com.video.newvideoapp.Activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback;
import com.video.newvideoapp.Extras.LoadingDialog;
import com.video.newvideoapp.Extras.Utils;
import com.video.newvideoapp.Extras.VideoApplication;
import com.video.newvideoapp.Fragment.AllVideosFragment;
import com.video.newvideoapp.Fragment.VideoFolderFragment;
import com.video.newvideoapp.R;

public class VideoFolderActivity extends AppCompatActivity {
    /**
     * Set in onCreate; host for showing the interstitial.
     */
    private Activity activity;
    private Intent intent;

    /**
     * Follow-up run by the full-screen callback when the ad closes or fails to show.
     */
    private GoogleAdListener adlistener;
    /**
     * Item id for the all-videos menu entry, matched in onOptionsItemSelected.
     */
    private static final int MENU_ALL_VIDEOS = Menu.FIRST;
    /**
     * Ready ad, cleared after each show or show failure so it is used once.
     */
    private AdManagerInterstitialAd googleinterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.yelmucccqprhdghzmsndofwjzkkwcfo);
        activity = this;

        Utils.toolbar(VideoFolderActivity.this, "Video Player");

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // Added without addToBackStack, so it stays the base fragment and the back-stack count is
        // 0 while it is shown.
        ft.replace(R.id.lunulatebff, new VideoFolderFragment());
        ft.commit();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(Menu.NONE, MENU_ALL_VIDEOS, Menu.NONE, "All Videos");
        // Returning true lets the menu be shown.
        return true;
    }

    // Opens every video, under date headers, in place of the folders; back returns to them.
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == MENU_ALL_VIDEOS) {
            getSupportFragmentManager().beginTransaction().replace(R.id.lunulatebff, new AllVideosFragment()).addToBackStack(null).commit();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // A count above 0 means the all-videos fragment is showing; the default back pops it and
        // restores the folders with no ad and no press counted.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            super.onBackPressed();
            return;
        }
        GoogleInterstitialAd_Intent(new GoogleAdListener() {
            @Override
            public void onAdDismissed() {
                finish();
            }
        });
    }

    //Ad Mob Interstitial Load Code
    private void load_Google_interstitial() {
        // The shared flag tells the gate to wait until this request finishes; both result
        // callbacks clear it.
        VideoApplication.interstitial_loading = true;
        AdManagerAdRequest adRequest = new AdManagerAdRequest.Builder().build();
        AdManagerInterstitialAd.load(this, VideoApplication.Adunits.get("interstitial"), adRequest, new AdManagerInterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(AdManagerInterstitialAd interstitialAd) {
                VideoApplication.interstitial_loading = false;
                googleinterstitialAd = interstitialAd;
                // Either outcome runs the pending finish and drops the ad so it is shown only
                // once.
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
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                VideoApplication.interstitial_loading = false;
                googleinterstitialAd = null;
            }
        });
    }

    //AdMob Interstitial Intent Code
    public void GoogleInterstitialAd_Intent(GoogleAdListener listener) {
        // Counts this back press toward the next load in onStart.
        VideoApplication.interstitial_count++;
        final Handler handler = new Handler();
        LoadingDialog dialog = new LoadingDialog(VideoFolderActivity.this);
        dialog.show();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Retries every 500 ms while an interstitial or native load is running.
                if (VideoApplication.interstitial_loading || VideoApplication.native_loading) {
                    handler.postDelayed(this::run, 500);
                } else {
                    try {
                        dialog.dismiss();
                        adlistener = listener;
                        if (googleinterstitialAd != null) {
                            googleinterstitialAd.show(activity);
                        } else {
                            // Without a loaded ad the follow-up runs at once, so the activity
                            // finishes straight away.
                            listener.onAdDismissed();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }, 500);
    }

    private interface GoogleAdListener {
        void onAdDismissed();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Loads when interstitial_count is a multiple of interstitial_gap; for example, with a gap
        // of 2 it loads at counts 0, 2, 4 and so on.
        if ((VideoApplication.interstitial_count % VideoApplication.interstitial_gap) == 0) {
            load_Google_interstitial();
        }
    }
}
