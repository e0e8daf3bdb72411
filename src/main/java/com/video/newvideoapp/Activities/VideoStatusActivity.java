/*
 * Plays one video from the path in the videoPath extra and offers sharing, a direct send to one
 * fixed app package, and a save toggle. checkFile maps the video to a file of the same name in the
 * directory from Utils.getDirectory. It sets the toggle to Delete or Download by whether that file
 * exists. A tap then deletes the file and closes the screen, or copies the source there with
 * copyFile and runs checkFile again. Playback pauses in onPause and restarts in onPostResume; Back
 * waits on an interstitial ad preloaded in onStart.
 */
package com.video.newvideoapp.Activities;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback;
import com.video.newvideoapp.Extras.LoadingDialog;
import com.video.newvideoapp.Extras.Utils;
import com.video.newvideoapp.Extras.VideoApplication;
import com.video.newvideoapp.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

public class VideoStatusActivity extends AppCompatActivity implements View.OnClickListener {

    private String videoPath;
    private VideoView videoView;
    private ImageView imgShare, imgWhatsapp, imgDownload;
    private TextView tvDownload;
    /**
     * Target path in the save directory; set by checkFile and read by the download click to choose
     * between delete and copy.
     */
    private File file;
    private Activity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.forswinkrmrhdjbtfdyipshjptmufcl);
        activity=this;
        Utils.toolbar(this, "Video Status");
        // Intent extras must be present; getExtras returns null otherwise and the chained call
        // throws.
        videoPath = getIntent().getExtras().getString("videoPath");

        videoView = findViewById(R.id.responden);
        imgShare = findViewById(R.id.embonpoi);
        imgWhatsapp = findViewById(R.id.killasdehdl);
        imgDownload = findViewById(R.id.whereonkfki);
        tvDownload = findViewById(R.id.unlealzihb);

        videoView.setVideoPath(videoPath);

        // Starts playback as soon as the media is prepared.
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                videoView.start();
            }
        });

        // Runs before the click listeners are set, so file is non-null by the time onClick reads
        // it.
        checkFile();

        imgShare.setOnClickListener(this);
        imgWhatsapp.setOnClickListener(this);
        imgDownload.setOnClickListener(this);
    }

    public void checkFile() {
        file = new File(Utils.getDirectory("Whatsapp Video") + Utils.getFileNameFromPath(videoPath));
        if (file.exists()) {
            imgDownload.setImageResource(R.drawable.isometriccrgbmnwuvovr);
            tvDownload.setText("Delete");
        } else {
            imgDownload.setImageResource(R.drawable.radiesthesiahougfyn);
            tvDownload.setText("Download");
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses only a playing video, keeping its position for the restart in onPostResume.
        if (videoView.isPlaying()) {
            videoView.pause();
        }
    }

    @Override
    protected void onPostResume() {
        // Runs after every resume, including the first one after onCreate, so playback starts
        // again on return from another screen.
        super.onPostResume();
        if (videoView != null) {
            videoView.start();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.embonpoi:
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("video/*");
                shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(videoPath)));
                shareIntent.putExtra(Intent.EXTRA_TEXT, Utils.shareText);
                startActivity(Intent.createChooser(shareIntent, "Share with"));
                break;
            case R.id.killasdehdl:
                Intent whatsappIntent = new Intent(Intent.ACTION_SEND);
                whatsappIntent.setType("video/*");
                // Limiting the intent to one package means no activity matches when that app is
                // absent; startActivity then throws ActivityNotFoundException and the toast below
                // is shown.
                whatsappIntent.setPackage("com.whatsapp");

                whatsappIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(videoPath)));
                whatsappIntent.putExtra(Intent.EXTRA_TEXT, Utils.shareText);

                try {
                    startActivity(whatsappIntent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(getApplicationContext(), "Whatsapp not installed.", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.whereonkfki:
                // An existing copy is deleted and the screen closes, so the toggle needs no
                // refresh here.
                if (file.exists()) {
                    file.delete();
                    finish();
                    Toast.makeText(activity, "Video deleted successfully.", Toast.LENGTH_SHORT).show();
                } else {
                    File sourceFile = new File(videoPath);
                    // Same name as the source, in the save directory, so it matches the path
                    // checkFile computed.
                    File destFile = new File(Utils.getDirectory("Whatsapp Video") + Utils.getFileNameFromPath(videoPath));
                    try {
                        // A failed copy is only logged and its partial file removed; the success
                        // toast follows only a finished copy, and checkFile shows the real state.
                        copyFile(sourceFile, destFile);
                        Toast.makeText(activity, "Video saved successfully.", Toast.LENGTH_SHORT).show();
                    } catch (IOException e) {
                        e.printStackTrace();
                        destFile.delete();
                    }
                    checkFile();
                }
                break;
        }
    }

    /**
     * Creates missing parent directories and an empty target, then copies the whole source in one
     * transferFrom call from position 0 for the source's size; both channels close in finally, so
     * a failure opening the output still closes the input.
     */
    public void copyFile(File sourceFile, File destinationFile) throws IOException {
        FileChannel inChannel = null, outChannel = null;

        try {
            if (!(destinationFile.getParentFile().exists()))
                destinationFile.getParentFile().mkdirs();

            // Opening the FileOutputStream truncates any existing file, so the copy always starts
            // from an empty target.
            if (!(destinationFile.exists()))
                destinationFile.createNewFile();

            inChannel = new FileInputStream(sourceFile).getChannel();
            outChannel = new FileOutputStream(destinationFile).getChannel();
            outChannel.transferFrom(inChannel, 0, inChannel.size());

        } finally {
            if (inChannel != null) {
                inChannel.close();
            }
            if (outChannel != null) {
                outChannel.close();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // finish runs only from onAdDismissed: after the ad closes, after it fails to show, or at
        // once when no ad is loaded.
        GoogleInterstitialAd_Intent(new VideoStatusActivity.GoogleAdListener() {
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
     * These two fields join the loader and the gate: the gate stores the listener, and the ad
     * callbacks run it and then clear the ad.
     */
    private GoogleAdListener adlistener;
    private AdManagerInterstitialAd googleinterstitialAd;

    private void load_Google_interstitial() {
        // Raised until a load callback clears it, which keeps any waiting gate polling in the
        // meantime.
        VideoApplication.interstitial_loading = true;
        AdManagerAdRequest adRequest = new AdManagerAdRequest.Builder().build();
        AdManagerInterstitialAd.load(this, VideoApplication.Adunits.get("interstitial"), adRequest, new AdManagerInterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(AdManagerInterstitialAd interstitialAd) {
                VideoApplication.interstitial_loading = false;
                googleinterstitialAd = interstitialAd;
                // Both outcomes run the pending listener and then drop the ad so the same ad is
                // not shown twice.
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
                // A failed load leaves the field null, so the gate continues without an ad.
                VideoApplication.interstitial_loading = false;
                googleinterstitialAd = null;
            }
        });
    }

    public void GoogleInterstitialAd_Intent(GoogleAdListener listener) {
        // Counted on each Back press before the ad decision; onStart reads it to choose when to
        // preload.
        VideoApplication.interstitial_count++;
        Handler handler = new Handler();
        LoadingDialog prograsbar = new LoadingDialog(this);
        prograsbar.show();

        // Checks 500 ms after the press and then every 500 ms; a load ending at 0.7 s releases the
        // gate at the 1 s check.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Poll until no ad is still loading, then show the interstitial or continue directly
                if (VideoApplication.interstitial_loading || VideoApplication.native_loading) {
                    handler.postDelayed(this::run, 500);
                } else {
                    try {
                        prograsbar.dismiss();
                        // Set before show so the callbacks reach this press's listener.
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
        // Preloads only when the counter is a multiple of interstitial_gap, which must be
        // non-zero; for a gap of 2, starts at counts 0, 2 and 4 load an ad.
        if (VideoApplication.interstitial_count%VideoApplication.interstitial_gap==0){
            load_Google_interstitial();
        }
    }

}
