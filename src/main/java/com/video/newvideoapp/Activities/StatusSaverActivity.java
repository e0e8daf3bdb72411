/*
 * Hosts a four-tab screen of media lists and puts an interstitial ad in front of leaving it. Tabs
 * and a ViewPager are linked both ways: swipes move the tab indicator, and taps move the pager.
 * PagerAdapter builds a new fragment for each position. Back calls GoogleInterstitialAd_Intent,
 * which bumps the shared counter in VideoApplication and waits behind a loading dialog until the
 * shared loading flags clear. It then shows the ad preloaded in onStart or finishes at once, using
 * two fields that the load callbacks and the gate share.
 */
package com.video.newvideoapp.Activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.View;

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
import com.video.newvideoapp.Extras.LoadingDialog;
import com.video.newvideoapp.Extras.AdHelper;
import com.video.newvideoapp.Extras.Utils;
import com.video.newvideoapp.Extras.VideoApplication;
import com.video.newvideoapp.Fragment.SavedImageFragment;
import com.video.newvideoapp.Fragment.SavedVideoFragment;
import com.video.newvideoapp.Fragment.StatusVideoFragment;
import com.video.newvideoapp.Fragment.StatusImageFragment;
import com.video.newvideoapp.R;

import java.io.File;

public class StatusSaverActivity extends AppCompatActivity implements View.OnClickListener {
    private TabLayout tabLayout;
    private ViewPager viewpager;
    /**
     * Both folder Files are built once when the class loads, by appending a fixed relative path to
     * the external storage root.
     */
    public static final File WHATSAPP = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/WhatsApp/Media/.Statuses/");
    public static final File WHATSAPPBusiness = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/WhatsApp Business/Media/.Statuses/");
    private Activity activity;
    private Intent intent;

    public static boolean isVisible = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.huemulskbstagrveubzde);
        activity=this;
        AdHelper.admobNativeSmallAd(StatusSaverActivity.this);
        Utils.toolbar(activity, "Status Saver");
        tabLayout = findViewById(R.id.hellkiten);
        viewpager = findViewById(R.id.hemiteryb);
        findViewById(R.id.btnSavedStatus).setOnClickListener(this);

        // Tabs are added in the order the adapter's positions expect (0 Images, 1 Videos, 2 Saved
        // Images, 3 Saved Videos); reordering one side without the other puts the wrong fragment
        // under a tab.
        TabLayout.Tab tabone = tabLayout.newTab();
        tabone.setText("Images");

        tabLayout.addTab(tabone);

        TabLayout.Tab tabTwo = tabLayout.newTab();
        tabTwo.setText("Videos");
        tabLayout.addTab(tabTwo);

        TabLayout.Tab tabThree = tabLayout.newTab();
        tabThree.setText("Saved Images");
        tabLayout.addTab(tabThree);

        TabLayout.Tab tabFour = tabLayout.newTab();
        tabFour.setText("Saved Videos");
        tabLayout.addTab(tabFour);

        // The page count is taken from the tab count, four here, so the pager only asks getItem
        // for positions 0 to 3.
        PagerAdapter adapter = new PagerAdapter(
                getSupportFragmentManager(), tabLayout.getTabCount());

        viewpager.setAdapter(adapter);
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

    /**
     * As a state adapter it may destroy fragments that leave the screen and keep only their saved
     * state, so getItem builds a new instance on every call.
     */
    public class PagerAdapter extends FragmentStatePagerAdapter {
        int mNumOfTabs;

        public PagerAdapter(FragmentManager fragmentManager, int NumOfTabs) {
            super(fragmentManager);
            this.mNumOfTabs = NumOfTabs;
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    return new StatusImageFragment();
                case 1:
                    return new StatusVideoFragment();
                case 2:
                    return new SavedImageFragment();
                case 3:
                    return new SavedVideoFragment();
                default:
                    return null;
            }
        }

        @Override
        public int getCount() {
            return mNumOfTabs;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnSavedStatus:
                startActivity(new Intent(activity, SavedStatusActivity.class));
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back never finishes directly; finish runs from onAdDismissed, after the ad closes, after
        // it fails to show, or at once when no ad is loaded.
        GoogleInterstitialAd_Intent(new StatusSaverActivity.GoogleAdListener() {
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
     * Set by the gate just before the ad is shown, so the full-screen callbacks below run the
     * listener of the latest Back press.
     */
    private GoogleAdListener adlistener;
    private AdManagerInterstitialAd googleinterstitialAd;

    private void load_Google_interstitial() {
        // The flag lives in VideoApplication and is cleared in both load callbacks, so a gate that
        // starts while this load runs waits until it ends.
        VideoApplication.interstitial_loading = true;
        AdManagerAdRequest adRequest = new AdManagerAdRequest.Builder().build();
        AdManagerInterstitialAd.load(this, VideoApplication.Adunits.get("interstitial"), adRequest, new AdManagerInterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(AdManagerInterstitialAd interstitialAd) {
                VideoApplication.interstitial_loading = false;
                googleinterstitialAd = interstitialAd;
                // Dismissal and show failure take the same path: run the pending listener, then
                // drop the ad so a used ad is not shown again.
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

    public void GoogleInterstitialAd_Intent(GoogleAdListener listener) {
        // Counted on each Back press, before any ad is shown; onStart reads this counter to decide
        // when to preload.
        VideoApplication.interstitial_count++;
        Handler handler = new Handler();
        LoadingDialog prograsbar = new LoadingDialog(this);
        prograsbar.show();

        // The first check runs 500 ms after the press and then every 500 ms; a load that ends at
        // 1.2 s releases the gate at the 1.5 s check.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Poll until no ad is still loading, then show the interstitial or continue directly
                if (VideoApplication.interstitial_loading || VideoApplication.native_loading) {
                    handler.postDelayed(this::run, 500);
                } else {
                    try {
                        prograsbar.dismiss();
                        // Stored before show so the full-screen callbacks find it when the ad
                        // closes or fails to show.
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
        // Preloads only when the counter is a multiple of interstitial_gap, which must be non-zero
        // for the modulo; with a gap of 3, starts at counts 0, 3 and 6 load an ad.
        if (VideoApplication.interstitial_count%VideoApplication.interstitial_gap==0){
            load_Google_interstitial();
        }
    }
}
