/*
 * Lists one folder's videos, passed in through the Intent as a folder name and a serialized
 * VideoItem list, in a vertical RecyclerView. Before the adapter is built, addAdvertisement pads
 * the list with null entries as ad slots, so VideoAdapter gets the padded list. addDate builds a
 * separate list with a header entry before each run of equal dates. Back waits on an interstitial
 * ad. Each press bumps the shared counter and waits on the shared loading flags. Then the ad
 * preloaded in onStart is shown, or the screen closes.
 */
package com.video.newvideoapp.Activities;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback;
import com.video.newvideoapp.Adapter.VideoAdapter;
import com.video.newvideoapp.Classes.VideoItem;
import com.video.newvideoapp.Extras.LoadingDialog;
import com.video.newvideoapp.Extras.Utils;
import com.video.newvideoapp.Extras.VideoApplication;
import com.video.newvideoapp.R;

import java.util.ArrayList;

public class VideoListActivity extends AppCompatActivity {
    private Activity activity;

    private VideoAdapter videoAdapter;
    /**
     * Replaced twice in onCreate: first by the list from the Intent, then by the padded copy from
     * addAdvertisement.
     */
    private ArrayList<VideoItem> listVideo = new ArrayList<>();
    private RecyclerView recyclerView;
    private LinearLayoutManager linearLayoutManager;
    private String folderName;
    private ArrayList<VideoItem> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hectoroojyetaj);
        activity = this;

        folderName = getIntent().getStringExtra("folderName");
        // The caller must supply the listVideo extra; a missing one yields null and the size call
        // below throws.
        listVideo = (ArrayList<VideoItem>) getIntent().getSerializableExtra("listVideo");
        Log.d("ffffffffff------1", "" + listVideo.size());

        Utils.toolbar(activity, folderName);
        recyclerView = findViewById(R.id.rhytonfzogiq);
        linearLayoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(linearLayoutManager);

        // Must run before the adapter is built, because it swaps listVideo for a new list; the
        // other order would leave the adapter with the list that has no ad slots.
        addAdvertisement();
        videoAdapter = new VideoAdapter(activity, listVideo);
        recyclerView.setAdapter(videoAdapter);

    }

    /**
     * Rebuilds list from listVideo, inserting a header VideoItem that carries the date, with its
     * other arguments null and false, wherever the date changes; for dates A, A, B the result is
     * header A, v1, v2, header B, v3.
     */
    public void addDate() {
        try {
            list.clear();
            String temp = "";
            for (int i = 0; i < listVideo.size(); i++) {
                String videoDate = listVideo.get(i).getDateTaken();

                // The first video always gets a header and sets temp, so the check below adds no
                // second header for it.
                if (i == 0) {
                    list.add(new VideoItem(null, null, videoDate, null, null, false));
                    temp = videoDate;
                }
                if (!temp.equals(videoDate)) {
                    list.add(new VideoItem(null, null, videoDate, null, null, false));
                    temp = videoDate;
                }
                // Each video's selection is cleared as it is copied, so the new list starts with
                // nothing selected.
                listVideo.get(i).setSelected(false);
                list.add(listVideo.get(i));
                Log.d("ffffffffff------2", "" + listVideo.get(i).getVideoName());
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    // Inserts a null entry as an ad slot before every fifth video
    public void addAdvertisement() {
        try {
            ArrayList<VideoItem> arrayList = new ArrayList<>();
            arrayList.clear();

            int count = 0;

            // Worked case: seven videos with paths give null, v1 to v5, null, v6, v7, since a slot
            // goes in when count is 0 and again at 5.
            for (int i = 0; i < listVideo.size(); i++) {
                // Entries with a null path, such as date headers, are copied through without
                // counting toward the every-fifth rule.
                if (listVideo.get(i).getVideoPath() != null) {
                    if (count % 5 == 0) {
                        arrayList.add(null);
                    }
                    count++;
                }
                arrayList.add(listVideo.get(i));
            }
            listVideo = arrayList;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes the screen only through onAdDismissed, after the ad, or at once when none is
        // loaded.
        GoogleInterstitialAd_Intent(new VideoListActivity.GoogleAdListener() {
            @Override
            public void onAdDismissed() {
                finish();
            }
        });
    }

    private interface GoogleAdListener {
        void onAdDismissed();
    }

    private GoogleAdListener adlistener;
    private AdManagerInterstitialAd googleinterstitialAd;

    private void load_Google_interstitial() {
        // Cleared in both load callbacks, so a waiting gate resumes whether the load succeeds or
        // fails.
        VideoApplication.interstitial_loading = true;
        AdManagerAdRequest adRequest = new AdManagerAdRequest.Builder().build();
        AdManagerInterstitialAd.load(this, VideoApplication.Adunits.get("interstitial"), adRequest, new AdManagerInterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(AdManagerInterstitialAd interstitialAd) {
                VideoApplication.interstitial_loading = false;
                googleinterstitialAd = interstitialAd;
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
                        // The ad is dropped after use so it is shown only once.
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
        // Each Back press is counted before the ad is shown; onStart uses the counter to choose
        // which starts preload.
        VideoApplication.interstitial_count++;
        Handler handler = new Handler();
        LoadingDialog prograsbar = new LoadingDialog(this);
        prograsbar.show();

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Poll until no ad is still loading, then show the interstitial or continue directly
                if (VideoApplication.interstitial_loading || VideoApplication.native_loading) {
                    // Re-posts this same task, so the check repeats every 500 ms until both flags
                    // are false.
                    handler.postDelayed(this::run, 500);
                } else {
                    try {
                        prograsbar.dismiss();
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
        // Loads only when the counter is a multiple of interstitial_gap, which must be non-zero.
        if (VideoApplication.interstitial_count % VideoApplication.interstitial_gap == 0) {
            load_Google_interstitial();
        }
    }

}
