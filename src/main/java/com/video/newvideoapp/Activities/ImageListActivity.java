/*
 * Builds a flat list from FolderAdapter.listTempImages, where ImageItem entries with a null image
 * path act as date headers, and binds it to a grid. The span lookup and the adapter both index
 * that same static list, so addDate must fill it before either is attached. Leaving the screen
 * goes through an interstitial gate. onStart loads an ad when the shared
 * VideoApplication.interstitial_count is a multiple of interstitial_gap. onBackPressed waits while
 * the ad loading flags are set, then shows the ad or finishes at once. The ad callbacks reach
 * finish only through the GoogleAdListener stored in adlistener.
 */
package com.video.newvideoapp.Activities;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback;
import com.video.newvideoapp.Adapter.GroupedMediaAdapter;
import com.video.newvideoapp.Adapter.FolderAdapter;
import com.video.newvideoapp.Classes.ImageItem;
import com.video.newvideoapp.Extras.AdHelper;
import com.video.newvideoapp.Extras.VideoApplication;
import com.video.newvideoapp.Extras.LoadingDialog;
import com.video.newvideoapp.Extras.Utils;
import com.video.newvideoapp.R;

import java.util.ArrayList;

/**
 * Shows FolderAdapter.listTempImages in a 3-column grid, with a full-width date header placed
 * before each run of images that share a date.
 */
public class ImageListActivity extends AppCompatActivity {

    private Activity activity;
    private RecyclerView recyclerView;
    private String folderName;
    /**
     * Static, so it is shared with GroupedMediaAdapter and any other instance. addDate clears it on every
     * onCreate.
     */
    public static ArrayList<ImageItem> list=new ArrayList<>();
    public static GroupedMediaAdapter imageAdapter;
    private GridLayoutManager gridLayoutManager;

    private GoogleAdListener adlistener;
    private AdManagerInterstitialAd googleinterstitialAd;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ebriouszqohypg);
        activity=ImageListActivity.this;
        AdHelper.admobNativeSmallAd(this);

        // getStringExtra gives null when the caller passed no "folderName", and the value is used
        // only as the toolbar title.
        folderName=getIntent().getStringExtra("folderName");

        Utils.toolbar(activity,folderName);

        recyclerView=findViewById(R.id.rhytonfzogiq);

        addDate();

        gridLayoutManager=new GridLayoutManager(activity,3);

        // With dates D1 x4 and D2 x1 the list is [H1, a, b, c, d, H2, e], giving spans
        // 3,1,1,1,1,3,1: a header row, a full row of three, a row holding only d, then another
        // header row and e.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {

                // Date headers (no image path) take the full row
                return (list.get(position).getImagePath()==null ?3:1);
            }
        });
        recyclerView.setLayoutManager(gridLayoutManager);

        imageAdapter=new GroupedMediaAdapter(activity,list);
        recyclerView.setAdapter(imageAdapter);


    }


    /**
     * Inserts a header before the first image and each time the date differs from the previous
     * image's, so dates D1, D1, D2 give [H(D1), i0, i1, H(D2), i2]. Only adjacent changes count,
     * so a date that comes back later (D1, D2, D1) gets a second header. An empty source leaves
     * list empty.
     */
    public void addDate()
    {
        list.clear();
        String lastDate="";
        for (int i=0;i<FolderAdapter.listTempImages.size();i++)
        {
            String date=FolderAdapter.listTempImages.get(i).getDateTaken();
            if (i==0)
            {
                list.add(new ImageItem(null,date));
                lastDate=date;
            }
            // For i == 0 the branch above has just set lastDate to date, so this test fails and
            // the first image gets exactly one header.
            if (!lastDate.equals(date))
            {
                list.add(new ImageItem(null,date));
                lastDate=date;

            }
            list.add(FolderAdapter.listTempImages.get(i));

        }
    }

    @Override
    public void onBackPressed() {

        // finish is deferred to the listener, which runs after the ad closes, after it fails to
        // show, or straight away when no ad is loaded.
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
     * Sets the shared interstitial_loading flag first so GoogleInterstitialAd_Intent keeps
     * waiting, and both load outcomes clear it. The ad reference is cleared after it is dismissed
     * or fails to show, so each loaded ad is shown at most once.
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
                                // adlistener is assigned just before show in
                                // GoogleInterstitialAd_Intent, so it holds the back-press listener
                                // whenever this callback runs.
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
     * Increments the shared counter, then checks every 500 ms, starting 500 ms later, until
     * neither interstitial_loading nor native_loading is set. The loading dialog stays up
     * meanwhile, and an exception in the final step is only printed.
     */
    public void GoogleInterstitialAd_Intent(final GoogleAdListener listener) {
        VideoApplication.interstitial_count++;
        Handler handler = new Handler();
        LoadingDialog dialog = new LoadingDialog(this);
        dialog.show();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The non-short-circuit | reads both flags, and the result is the same as with ||.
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
        // With interstitial_gap 3, an ad is loaded on starts where the count is 0, 3, 6 and so on,
        // and each call to GoogleInterstitialAd_Intent adds one. interstitial_gap must be nonzero,
        // or the modulo throws ArithmeticException.
        if (VideoApplication.interstitial_count % VideoApplication.interstitial_gap == 0) {
            load_Google_interstitial();
        }
    }


}
