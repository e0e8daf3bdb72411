/*
 * Pages full screen through the image paths in GroupedMediaAdapter.listTemp, opening at the
 * position passed in the "selectedPosition" extra. Each button acts on the image of the page
 * currently shown. They show its properties, share it, hand it to "set as" targets, rename it or
 * delete it. Rename and delete change the file on disk and send media-scanner broadcasts. They
 * then patch the static lists in Utils, ImageListActivity and GroupedMediaAdapter so the other
 * screens show the change. Leaving the screen goes through the same counted, polled interstitial
 * flow as the gallery, driven by VideoApplication's shared flags.
 */
package com.video.newvideoapp.Activities;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback;
import com.video.newvideoapp.Adapter.GroupedMediaAdapter;
import com.video.newvideoapp.Adapter.ImagePagerAdapter;
import com.video.newvideoapp.Classes.ImageItem;
import com.video.newvideoapp.Extras.LoadingDialog;
import com.video.newvideoapp.Extras.Utils;
import com.video.newvideoapp.Extras.VideoApplication;
import com.video.newvideoapp.R;

import java.io.File;
import java.util.ArrayList;

public class ImagePreviewActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Cleared after dismissal or a failed show, so each loaded ad is shown at most once.
     */
    private AdManagerInterstitialAd googleinterstitialAd;
    private GoogleAdListener adlistener;
    private void load_Google_interstitial() {
        // Raised before the request and cleared in both load callbacks, so the poller in
        // GoogleInterstitialAd_Intent waits exactly until this load settles.
        VideoApplication.interstitial_loading = true;
        AdManagerAdRequest adRequest = new AdManagerAdRequest.Builder().build();
        AdManagerInterstitialAd.load(this, VideoApplication.Adunits.get("interstitial"), adRequest,
                new AdManagerInterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull AdManagerInterstitialAd interstitialAd) {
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
                                adlistener.onAdDismissed();
                                googleinterstitialAd = null;
                            }
                        });
                    }
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        VideoApplication.interstitial_loading = false;
                        googleinterstitialAd = null;
                    }
                });
    }
    private interface GoogleAdListener {
        void onAdDismissed();
    }
    public void GoogleInterstitialAd_Intent(GoogleAdListener googleAdListener) {
        // Raised on every exit; onStart requests a new ad only when this count is a multiple of
        // interstitial_gap.
        VideoApplication.interstitial_count++;
        final Handler handler = new Handler();
        LoadingDialog load = new LoadingDialog(this);
        load.show();
        // Poll until no ad is loading, then show the interstitial or continue directly
        handler.postDelayed(new Runnable() {
            public void run() {
                // Waits for both the interstitial and the native ad to finish loading, rechecking
                // every 500 ms, before either showing the ad or continuing without it.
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
        // Preloading happens on start, before any back press can need the ad.
        if (VideoApplication.interstitial_count % VideoApplication.interstitial_gap == 0) {
            load_Google_interstitial();
        }
    }
    private ImageView imgBack,imgDetails;
    private LinearLayout llShare,llSetAs,llRename,llDelete;
    private Intent intent;
    private ViewPager viewPager;
    private ImagePagerAdapter imagePagerAdapter;
    private  int selectedPosition=0;
    private Activity activity;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.voicespondencepnicaw);
        activity=this;
        // The extras must be present; if the key is missing, getInt falls back to 0 and the pager
        // opens on the first image.
        selectedPosition = getIntent().getExtras().getInt( "selectedPosition" );
        imgBack=findViewById(R.id.bathype);
        imgDetails=findViewById(R.id.nutantozxo);
        viewPager=findViewById(R.id.zaffrenyu);
        llShare=findViewById(R.id.ouddhuwt);
        llSetAs=findViewById(R.id.rectalgi);
        llRename=findViewById(R.id.pursuivan);
        llDelete=findViewById(R.id.talliatey);
        // The pager shows the same list that onClick indexes, so the current page number maps
        // straight to a path in listTemp.
        imagePagerAdapter= new ImagePagerAdapter(activity, GroupedMediaAdapter.listTemp);
        viewPager.setAdapter(imagePagerAdapter);
        viewPager.setCurrentItem(selectedPosition);
        imgBack.setOnClickListener(this);
        imgDetails.setOnClickListener(this);
        llShare.setOnClickListener(this);
        llSetAs.setOnClickListener(this);
        llRename.setOnClickListener(this);
        llDelete.setOnClickListener(this);
    }
    @Override
    public void onClick(View view) {
        // Read before the switch, so every button acts on the image currently on screen.
        String imagePath=GroupedMediaAdapter.listTemp.get(viewPager.getCurrentItem());
        switch (view.getId()){
            case R.id.bathype:
                onBackPressed();
                break;
            case R.id.nutantozxo:
                AlertDialog.Builder dialogpro = new AlertDialog.Builder(activity);
                LayoutInflater adbinflaterpro = getLayoutInflater();
                final View dialogViewpro = adbinflaterpro.inflate(R.layout.sithygscpidzwfolvnsycnbtfnvn, null);
                dialogpro.setView(dialogViewpro);
                dialogpro.setTitle("Properties");
                // The OK handler is empty; the button only closes the dialog, which AlertDialog
                // does by itself after a button press.
                dialogpro.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                TextView tv_name = dialogViewpro.findViewById(R.id.terato);
                TextView tv_detail = dialogViewpro.findViewById(R.id.thermmhguq);
                TextView tv_size = dialogViewpro.findViewById(R.id.niccol);
                tv_name.setText(Utils.getFileNameFromPath(imagePath));
                tv_detail.setText(imagePath);
                // File.length() gives 0 for a file that no longer exists, so a missing file shows
                // a zero size instead of failing.
                tv_size.setText(Utils.getFileSizeInFormat(new File(imagePath).length()));
                AlertDialog alertDialogpro = dialogpro.create();
                alertDialogpro.show();
                break;
            case R.id.ouddhuwt:
                intent = new Intent(Intent.ACTION_SEND);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The stream is the Uri from Utils.getShareUri rather than a raw file path, so the
                // receiving app gets a Uri it can open.
                intent.putExtra(Intent.EXTRA_STREAM,Utils.getShareUri(this, imagePath));
                intent.putExtra(Intent.EXTRA_TEXT,Utils.shareText);
                intent.setType("image/*");
                this.startActivity(Intent.createChooser(intent, "Share with"));
                break;
            case R.id.rectalgi:
                intent = new Intent(Intent.ACTION_ATTACH_DATA);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                // Lets the chosen app read the content Uri it is given, for example to crop the
                // image into a wallpaper.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setDataAndType(Utils.getShareUri(this, imagePath), "image/*");
                intent.putExtra("mimeType", "image/*");
                startActivity(Intent.createChooser(intent, "Set as:"));
                break;
            case R.id.pursuivan:
                renameImage(imagePath);
                break;
            case R.id.talliatey:
                deleteImage(imagePath);
                break;
        }
    }
    /**
     * Prefills the current name without its extension; the extension is kept and appended again on
     * confirm, so the user can change only the base name.
     */
    public void renameImage(String imagePath) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
        LayoutInflater adbInflater = getLayoutInflater();
        final View dialogView = adbInflater.inflate(R.layout.ontogenesisyhrtonkafwpnagy, null);
        dialog.setView(dialogView);
        dialog.setTitle("Rename");
        final EditText etName = dialogView.findViewById(R.id.tachym);
        String fileName = Utils.getFileNameFromPath(imagePath);
        // Only a dot after the first character counts, and the cut is at the last dot. For example
        // "a.b.jpg" becomes "a.b", while ".nomedia", with its only dot at index 0, is kept whole.
        if (fileName.indexOf(".") > 0) {
            etName.setText(fileName.substring(0, fileName.lastIndexOf(".")));
        }else{
            etName.setText(fileName);
        }
        // Puts the cursor at the end of the prefilled name.
        etName.setSelection(etName.getText().length());
        dialog.setPositiveButton("Confirm", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String exten = Utils.getExtensionFromPath(imagePath);
                // Removes the file name from the path to leave its folder. For example
                // "/sdcard/Pics/cat.jpg" gives "/sdcard/Pics/"; with the separator added and the
                // name "dog", the new path is "/sdcard/Pics//dog" plus the extension, and File
                // collapses the doubled separator.
                String fileFullPath = imagePath.replace( Utils.getFileNameFromPath(imagePath), "");
                File from = new File(imagePath);
                File to = new File(fileFullPath + File.separator + etName.getText().toString() + exten);
                // A name already taken is refused, as renaming onto it would replace that file;
                // the lists only change once the rename succeeded.
                if (to.exists() || !from.renameTo(to)) {
                    return;
                }
                // Both paths are scanned so the media store drops the old entry and indexes the
                // new one.
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(from)));
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(to)));
                // Updates matching items in every folder; the match is against
                // from.getAbsolutePath(), so stored paths must be absolute in that same form.
                for (int i = 0; i < Utils.listImageFolder.size(); i++) {
                    ArrayList<ImageItem> imageItems = Utils.listImageFolder.get(i).getListImage();
                    for (int j = 0; j < imageItems.size(); j++) {
                        if (imageItems.get(j).getImagePath().equals(from.getAbsolutePath())) {
                            imageItems.get(j).setImagePath(to.getAbsolutePath());
                        }
                    }
                }
                for (int i = 0; i < ImageListActivity.list.size(); i++) {
                    // Entries with a null path are skipped before the comparison.
                    if(ImageListActivity.list.get(i).getImagePath() != null) {
                        if (ImageListActivity.list.get(i).getImagePath().equals(from.getAbsolutePath())) {
                            ImageListActivity.list.get(i).setImagePath(to.getAbsolutePath());
                        }
                    }
                }
                // Replaced in place, so pager positions still line up with the same images.
                for (int i = 0; i < GroupedMediaAdapter.listTemp.size(); i++) {
                    if (GroupedMediaAdapter.listTemp.get(i).equals(from.getAbsolutePath())) {
                        GroupedMediaAdapter.listTemp.set(i, to.getAbsolutePath());
                    }
                }
                // Refreshes the image list screen's adapter, which reads ImageListActivity.list.
                ImageListActivity.imageAdapter.notifyDataSetChanged();
            }
        });
        dialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        AlertDialog alertDialog = dialog.create();
        alertDialog.show();
    }
    /**
     * Asks for confirmation in a dialog that cannot be cancelled by back or by tapping outside it.
     * On Delete it removes the file, updates the shared lists and closes the preview.
     */
    public void deleteImage(String imagePath) {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(activity);
        builder.setMessage("Are you sure you want to delete?")
                .setCancelable(false)
                .setPositiveButton("Delete", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        File file = new File(imagePath);
                        // The lists change only when the file existed and File.delete() returned
                        // true.
                        if (file.exists() && file.delete()) {
                            // Tells the media scanner about the removed path so the media store no
                            // longer lists the image.
                            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
                            Toast.makeText(activity, "File deleted", Toast.LENGTH_SHORT).show();
                            for (int i = 0; i < Utils.listImageFolder.size(); i++) {
                                ArrayList<ImageItem> imageItems = Utils.listImageFolder.get(i).getListImage();
                                for (int j = 0; j < imageItems.size(); j++) {
                                    if (imageItems.get(j).getImagePath().equals(imagePath)) {
                                        Utils.listImageFolder.get(i).getListImage().remove(j);
                                    }
                                }
                            }
                            for (int i = 0; i < ImageListActivity.list.size(); i++) {
                                if(ImageListActivity.list.get(i).getImagePath() != null) {
                                    if(ImageListActivity.list.get(i).getImagePath().equals(imagePath)){
                                        ImageListActivity.list.remove(i);
                                        // Notifies at the same index that was just removed, so the
                                        // list screen updates that row only.
                                        ImageListActivity.imageAdapter.notifyItemRemoved(i);
                                    }
                                }
                            }
                        }
                        // Closes the preview after Delete whether or not the delete succeeded.
                        finish();
                    }
                })
                .setNegativeButton("Cancel", null)
                .show();

    }
    public void onBackPressed() {
        // Same as in the gallery: finish is called only from the listener, after the ad or instead
        // of it.
        GoogleInterstitialAd_Intent(new GoogleAdListener() {
            public void onAdDismissed() {
                finish();
            }
        });
    }
}
