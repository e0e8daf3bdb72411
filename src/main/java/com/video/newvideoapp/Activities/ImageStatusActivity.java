/*
 * Shows a swipeable pager of image paths passed in the launching intent. For the current page, the
 * user can share the image, send it to one fixed target app, or copy it into a save directory and
 * later delete that copy. checkFile keeps the Download/Delete control in step with the page and
 * sets the file field that the download click reads. It runs at start, on each page change and
 * after each copy. On back, the screen polls every half second until no ad load is flagged as
 * running in VideoApplication, then either shows a loaded interstitial and finishes once it closes
 * or fails, or finishes at once if none is loaded. onStart requests a new interstitial only when
 * the shared interstitial counter is a multiple of the configured gap.
 */
package com.video.newvideoapp.Activities;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback;
import com.video.newvideoapp.Adapter.ImagePagerAdapter;
import com.video.newvideoapp.Extras.LoadingDialog;
import com.video.newvideoapp.Extras.Utils;
import com.video.newvideoapp.Extras.VideoApplication;
import com.video.newvideoapp.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own click listener for the three action buttons; onClick tells them apart by view
 * id.
 */
public class ImageStatusActivity extends AppCompatActivity implements View.OnClickListener{

    private ViewPager viewPager;
    private ImagePagerAdapter imageSliderAdapter;

    /**
     * Image file paths, one per pager page; replaced by the "itemList" extra when the intent
     * carries one.
     */
    private List<String> list = new ArrayList<>();
    private ImageView imgShare,imgDownload;
    /**
     * Page to open on, taken from the "pos" extra with 0 as default; stays 0 when there is no list
     * extra.
     */
    private int pos;
    private Activity activity;
    private TextView tvDownload;
    private Intent intent;

    /**
     * Saved-copy location for the page last passed to checkFile; the download branch of onClick
     * decides between save and delete from it, so it must be refreshed on every page change.
     */
    private File file;
    private ImageView imgWhatsapp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.myomancynqrdfmsekspswhlvczafw);
        activity=this;
        Utils.toolbar(this,"Status Preview");

        // The list and start position are read only when an "itemList" extra exists; the cast
        // expects the serialized value to be an ArrayList of strings.
        if (getIntent().getSerializableExtra("itemList")!=null){
            list= (ArrayList<String>) getIntent().getSerializableExtra("itemList");
            pos=getIntent().getIntExtra("pos",0);
        }

        viewPager=findViewById(R.id.zaffrenyu);

        imgShare=findViewById(R.id.embonpoi);
        imgWhatsapp=findViewById(R.id.killasdehdl);
        imgDownload=findViewById(R.id.whereonkfki);

        tvDownload=findViewById(R.id.unlealzihb);

        imageSliderAdapter = new ImagePagerAdapter(activity, list);
        viewPager.setAdapter(imageSliderAdapter);
        viewPager.setCurrentItem(pos);
        imageSliderAdapter.notifyDataSetChanged();
        // Called by hand because the page change listener is added only afterwards, so this first
        // selection never reaches onPageSelected.
        checkFile(pos);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                checkFile(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


        imgShare.setOnClickListener(this);
        imgWhatsapp.setOnClickListener(this);
        imgDownload.setOnClickListener(this);
    }

    /**
     * Builds the saved-copy path from the "Whatsapp Image" directory and whatever
     * Utils.getFileNameFromPath returns for the page's source path. If that file exists, the
     * button gets the icon paired with the "Delete" label, otherwise the other icon with
     * "Download".
     */
    public  void checkFile(int position){

        // The directory string and the name are joined with no separator added here.
        file=new File(Utils.getDirectory("Whatsapp Image")+Utils.getFileNameFromPath(list.get(position)));
        if (file.exists()){
            imgDownload.setImageResource(R.drawable.isometriccrgbmnwuvovr);
            tvDownload.setText("Delete");
        }else{
            imgDownload.setImageResource(R.drawable.radiesthesiahougfyn);
            tvDownload.setText("Download");

        }
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()){
            case R.id.embonpoi:
                // Sends the image shown now, found through viewPager.getCurrentItem() rather than
                // pos, as a file Uri plus the shared text, through a chooser.
                intent=new Intent(Intent.ACTION_SEND);
                intent.setType("image/*");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(list.get(viewPager.getCurrentItem()))));
                intent.putExtra(Intent.EXTRA_TEXT, Utils.shareText);
                startActivity(Intent.createChooser(intent,"Share with"));
                break;

            case R.id.killasdehdl:
                // Same payload as the share button, but setPackage limits it to one app; when that
                // app is missing, startActivity throws ActivityNotFoundException, which is turned
                // into a toast.
                intent=new Intent(Intent.ACTION_SEND);
                intent.setType("image/*");
                intent.setPackage("com.whatsapp");
                intent.putExtra(Intent.EXTRA_STREAM,Uri.fromFile(new File(list.get(viewPager.getCurrentItem()))));
                intent.putExtra(Intent.EXTRA_TEXT, Utils.shareText);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException ex) {
                    Toast.makeText(getApplicationContext(),"Whatsapp not installed.",Toast.LENGTH_LONG).show();
                }
                break;

            case R.id.whereonkfki:
                // Uses the file field from the last checkFile call, which is the copy for the page
                // now shown.
                if (file.exists()){
                    // Deleting closes the screen at once instead of refreshing the button; the
                    // result of delete is not checked.
                    file.delete();
                    finish();
                    Toast.makeText(activity, "Image deleted successfully.", Toast.LENGTH_SHORT).show();;
                }else{
//                    Download direct to Whatsapp Image folder
                    File sourceFile=new File(list.get(viewPager.getCurrentItem()));
                    File destFile=new File(Utils.getDirectory("Whatsapp Image")+Utils.getFileNameFromPath(list.get(viewPager.getCurrentItem())));

                    try {
                        // A failed copy is only logged and its partial file removed; the success
                        // toast follows only a finished copy, and checkFile shows the real state.
                        copyFile(sourceFile, destFile);
                        Toast.makeText(activity, "Image saved successfully.", Toast.LENGTH_SHORT).show();;
                    } catch (IOException e) {
                        e.printStackTrace();
                        destFile.delete();
                    }
                    // Re-reads the disk so the button shows Delete only if the copy really exists.
                    checkFile(viewPager.getCurrentItem());
                }
                break;
        }
    }

    /**
     * Creates any missing parent directories and the destination file, then copies the whole
     * source with FileChannel.transferFrom from position 0 for source.size() bytes. Opening the
     * output stream truncates an existing destination. Both channels are closed in finally even
     * when the transfer throws, and any IOException is passed on to the caller.
     */
    public void copyFile(File sourceFile, File destFile) throws IOException {
        if(!destFile.getParentFile().exists())
            destFile.getParentFile().mkdirs();

        if(!destFile.exists())
            destFile.createNewFile();

        FileChannel source = null;
        FileChannel destination = null;

        try {
            source = new FileInputStream(sourceFile).getChannel();
            destination = new FileOutputStream(destFile).getChannel();
            destination.transferFrom(source, 0, source.size());
        }

        finally{
            // The null checks cover a failure while opening either stream, when one or both
            // channels were never assigned.
            if(source != null)
                source.close();
            if(destination != null)
                destination.close();
        }
    }

    /**
     * Continuation for the back-press flow, run after the interstitial closes or fails to show, or
     * directly when no ad is loaded.
     */
    private interface GoogleAdListener{
        void onAdDismissed();

    }
    /**
     * Loaded ad, null until a load succeeds and set back to null after it is dismissed, fails to
     * show, or fails to load.
     */
    private AdManagerInterstitialAd googleinterstitialAd;
    /**
     * Set just before show in GoogleInterstitialAd_Intent and read by the full-screen callbacks,
     * so it must be assigned before show is called.
     */
    private  GoogleAdListener adlistener;

    /**
     * Back does not finish directly; finish runs from the listener once the ad flow is over.
     */
    @Override
    public void onBackPressed() {
        GoogleInterstitialAd_Intent(new GoogleAdListener() {
            @Override
            public void onAdDismissed() {
                finish();
            }
        });

    }
    /**
     * Raises the shared interstitial_loading flag, then requests an ad for the "interstitial" unit
     * from VideoApplication.Adunits. Both load callbacks clear the flag, which is what ends the
     * polling in GoogleInterstitialAd_Intent.
     */
    private void load_Google_interstitial() {
        VideoApplication.interstitial_loading =true;
        AdManagerAdRequest adManagerAdRequest = new AdManagerAdRequest.Builder().build();
        AdManagerInterstitialAd.load(this,VideoApplication.Adunits.get("interstitial"), adManagerAdRequest,
                new AdManagerInterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(AdManagerInterstitialAd interstitialAd) {
                        VideoApplication.interstitial_loading =false;
                        ImageStatusActivity.this.googleinterstitialAd = interstitialAd;
                        // Attached on load so that a dismissed ad and one that fails to show both
                        // continue the pending action through adlistener and then drop the spent
                        // ad.
                        googleinterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback(){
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
                        VideoApplication.interstitial_loading =false;
                        googleinterstitialAd = null;
                    }
                });
    }


    /**
     * Adds one to the shared interstitial_count and shows a loading dialog. It then checks every
     * 500 ms until neither the interstitial nor the native loading flag is set; even with both
     * flags already false, the first check comes after 500 ms.
     */
    public void GoogleInterstitialAd_Intent(GoogleAdListener listener) {
        VideoApplication.interstitial_count++;
        final Handler handler = new Handler();
        final LoadingDialog progressBar = new LoadingDialog(ImageStatusActivity.this);
        progressBar.show();
        // Poll until no ad is loading, then show the interstitial or continue directly
        handler.postDelayed(new Runnable() {
            public void run() {
                if (VideoApplication.interstitial_loading ==true || VideoApplication.native_loading ==true) {
                    handler.postDelayed(this, 500);
                }else {

                    try {
                        progressBar.dismiss();
                        adlistener = listener;
                        if (googleinterstitialAd != null) {
                            // Showing hands control to the full-screen callback set on load, which
                            // later calls adlistener.
                            googleinterstitialAd.show(activity);
                        } else {
                            listener.onAdDismissed();
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }

            }
        }, 500);
    }



    @Override
    protected void onStart() {
        super.onStart();
        // Loads a fresh interstitial when interstitial_count is a multiple of interstitial_gap;
        // with a gap of 3, counts 0, 3 and 6 load and counts 1, 2 and 4 do not.
        if (VideoApplication.interstitial_count % VideoApplication.interstitial_gap == 0) {
            load_Google_interstitial();
        }
    }


}
