/*
 * Two-tab screen that pages between SavedImageFragment and SavedVideoFragment, keeping the
 * TabLayout and ViewPager in step in both directions. The number of tabs added in onCreate is
 * handed to the pager adapter as its page count, and tab positions map to getItem cases. Leaving
 * uses the same interstitial gate as the image list. onStart may load an ad based on the shared
 * VideoApplication counter. onBackPressed waits for the loading flags, then shows the ad or
 * finishes through the GoogleAdListener.
 */
package com.video.newvideoapp.Activities;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback;
import com.google.android.material.tabs.TabLayout;
import com.video.newvideoapp.Extras.AdHelper;
import com.video.newvideoapp.Extras.VideoApplication;
import com.video.newvideoapp.Extras.LoadingDialog;
import com.video.newvideoapp.Extras.Utils;
import com.video.newvideoapp.Fragment.SavedImageFragment;
import com.video.newvideoapp.Fragment.SavedVideoFragment;
import com.video.newvideoapp.R;

public class SavedStatusActivity extends AppCompatActivity {

    private Activity activity;
    private TabLayout tabLayout;
    private ViewPager viewpager;

    /**
     * Written in GoogleInterstitialAd_Intent and read by the ad callbacks, so the listener given
     * at back-press time is the one that finishes the screen.
     */
    private GoogleAdListener adlistener;
    private AdManagerInterstitialAd googleinterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.micronometernmmgyecxdgfrovnmqj);
        activity = this;
        AdHelper.admobNativeSmallAd(this);


        Utils.toolbar(activity, "Saved Status");

        viewpager = findViewById(R.id.hemiteryb);
        tabLayout = findViewById(R.id.hellkiten);


        // Tab order must match getItem: position 0 is images and position 1 is videos.
        tabLayout.addTab(tabLayout.newTab().setText("Saved Image"));
        tabLayout.addTab(tabLayout.newTab().setText("Saved Video"));

        // getTabCount returns 2 here, which becomes the page count, so every tab needs a matching
        // case in getItem.
        viewpager.setAdapter(new WhatsappStatusPagerAdapter(getSupportFragmentManager(), tabLayout.getTabCount()));

        // This moves the tab indicator when the user swipes, and the tab listener below moves the
        // pager when a tab is tapped.
        viewpager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewpager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }

    @Override
    public void onBackPressed() {

        // finish runs only from the listener, after the ad closes, after it fails to show, or at
        // once when no ad is loaded.
        GoogleInterstitialAd_Intent(new GoogleAdListener() {
            @Override
            public void onAdDismissed() {
                finish();
            }
        });

    }


    private interface GoogleAdListener {
        void onAdDismissed();
    }


    /**
     * Raises the shared interstitial_loading flag until the load succeeds or fails. A shown ad is
     * dropped after dismissal or show failure, so each ad is used once.
     */
    private void load_Google_interstitial() {
        VideoApplication.interstitial_loading = true;
        AdManagerAdRequest adRequest = new AdManagerAdRequest.Builder().build();
        AdManagerInterstitialAd.load(this, VideoApplication.Adunits.get("interstitial"),
                adRequest, new AdManagerInterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(AdManagerInterstitialAd interstitialAds) {
                        VideoApplication.interstitial_loading = false;
                        googleinterstitialAd = interstitialAds;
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

    /**
     * Adds one to the counter shared with other screens, then polls every 500 ms behind a loading
     * dialog until no ad is loading. It then shows the ad or calls the listener directly.
     */
    public void GoogleInterstitialAd_Intent(final GoogleAdListener listener) {
        VideoApplication.interstitial_count++;
        Handler handler = new Handler();
        LoadingDialog dialog = new LoadingDialog(this);
        dialog.show();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (VideoApplication.interstitial_loading | VideoApplication.native_loading) {
                    handler.postDelayed(this::run, 500);

                } else {
                    try {
                        dialog.dismiss();
                        adlistener = listener;
                        if (googleinterstitialAd != null) {
                            googleinterstitialAd.show(activity);
                        } else {
                            listener.onAdDismissed();
                        }


                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

            }
        }, 500);


    }

    @Override
    protected void onStart() {
        super.onStart();
        // interstitial_count is shared across activities, so back presses on other screens also
        // move it toward the next multiple of interstitial_gap. With a gap of 2, counts 0, 2, 4
        // trigger a load.
        if (VideoApplication.interstitial_count % VideoApplication.interstitial_gap == 0) {
            load_Google_interstitial();
        }
    }

    /**
     * FragmentStatePagerAdapter builds pages from getItem on demand, and as an inner class this
     * adapter holds a reference to the activity.
     */
    public class WhatsappStatusPagerAdapter extends FragmentStatePagerAdapter {
        int mNumOfTabs;


        public WhatsappStatusPagerAdapter(FragmentManager fm, int NumOfTabs) {
            super(fm);
            this.mNumOfTabs = NumOfTabs;
        }

        @Override
        public Fragment getItem(int position) {

            switch (position) {
                case 0:
                    return new SavedImageFragment();
                case 1:
                    return new SavedVideoFragment();


                default:
                    // With two tabs, only positions 0 and 1 are requested.
                    return null;
            }
        }

        @Override
        public int getCount() {
            return mNumOfTabs;
        }
    }


}
