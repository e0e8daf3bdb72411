/*
 * Entry screen that fills the static media lists in Utils. After Utils.checkPermissions reports a
 * grant, getAllVideos and getAllImages each query MediaStore ordered by DATE_TAKEN descending, so
 * every list is built newest first. Both clear their targets before refilling, so a repeat grant
 * rebuilds the lists rather than appending to them. Videos are grouped by bucket id and images by
 * bucket display name. Meanwhile a banner is requested once the ad data flag is set, and the start
 * button waits on the native ad flag before opening HomeActivity.
 */
package com.video.newvideoapp.Activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.video.newvideoapp.Classes.ImageFolder;
import com.video.newvideoapp.Classes.ImageItem;
import com.video.newvideoapp.Classes.VideoFolder;
import com.video.newvideoapp.Classes.VideoItem;
import com.video.newvideoapp.Extras.AdHelper;
import com.video.newvideoapp.Extras.VideoApplication;
import com.video.newvideoapp.Extras.LoadingDialog;
import com.video.newvideoapp.Extras.Utils;
import com.video.newvideoapp.R;

import java.util.ArrayList;

/**
 * Start screen: once storage permission is granted it fills the shared Utils lists of videos,
 * video folders and image folders, then opens HomeActivity when the start button is tapped.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    private Activity activity;
    private Button btnStart;
    private Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mongeryrklssvyf);
        activity=MainActivity.this;
        // Runs before the permission check and apart from it, so the banner request does not
        // depend on media access.
        loadBannerAd();

        btnStart=findViewById(R.id.windledu);
        // The media scans run only from onGranted; without a grant the Utils lists keep whatever
        // they held before.
        Utils.checkPermissions(activity, new Utils.PermissionListener() {
            @Override
            public void onGranted() {
                getAllVideos();
                getAllImages();
            }
        });
        btnStart.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        if (v.getId()==R.id.windledu)
        {
            // The first check runs after 100 ms, and later checks follow the 1.5 s interval
            // described below.
            LoadingDialog dialog=new LoadingDialog(MainActivity.this);
            dialog.show();
            Handler handler=new Handler();
            // Polls every 1.5 s while VideoApplication.native_loading is true, so navigation waits
            // for the native ad. If the flag never clears, the loading dialog never closes.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Wait until the native ad has finished loading before moving on
                    if (VideoApplication.native_loading)
                    {
                        handler.postDelayed(this::run,1500);

                    }
                    else
                    {
                        dialog.dismiss();
                        intent=new Intent(activity,HomeActivity.class);
                        startActivity(intent);
                        // Finishing here takes the start screen off the back stack, so pressing
                        // back from HomeActivity does not return to it.
                        finish();
                    }

                }
            },100);



        }
    }

    /**
     * For each row it builds one VideoItem, appends it to listAllVideo, then files it under the
     * VideoFolder with the same bucket id, creating that folder the first time the id is seen.
     * Rows with a null bucket id appear only in listAllVideo. Only NumberFormatException is caught
     * here.
     */
    public void getAllVideos() {
        try {
            Utils.listFolder.clear();
            Utils.listAllVideo.clear();
            String[] projection = new String[]{MediaStore.MediaColumns.DATA, MediaStore.Video.Media._ID, MediaStore.Video.Media.BUCKET_DISPLAY_NAME, MediaStore.Video.Media.DISPLAY_NAME, MediaStore.Video.Media.BUCKET_ID, MediaStore.Video.Media.DATE_TAKEN, MediaStore.Video.Media.SIZE, MediaStore.Video.Media.DURATION};
            Cursor cursor = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, null, null, MediaStore.Video.Media.DATE_TAKEN + " DESC");

            if (cursor.moveToFirst()) {
                do {
                    String bucketId = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.BUCKET_ID));
                    String name = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.BUCKET_DISPLAY_NAME));
                    // MediaStore.Images.Media.DATA names the same column as MediaColumns.DATA in
                    // the projection, so this reads the file path.
                    String videoPath = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                    String videoName = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DISPLAY_NAME));
                    String dateTaken = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DATE_TAKEN));
                    long size = cursor.getLong(cursor.getColumnIndex(MediaStore.Video.Media.SIZE));
                    int duration = cursor.getInt(cursor.getColumnIndex(MediaStore.Video.Media.DURATION));


                    // A fresh list is made for each row, and it is kept only when this row starts
                    // a new folder.
                    ArrayList<VideoItem> listVideo = new ArrayList<>();
                    VideoItem video = new VideoItem();
                    video.setVideoPath(videoPath);
                    video.setVideoName(videoName);
                    try {
                        // DATE_TAKEN is read as epoch milliseconds. A null value makes
                        // Long.parseLong throw NumberFormatException, so setDateTaken is skipped
                        // but the item is still added.
                        video.setDateTaken(Utils.getDateFromTimeStamp(Long.parseLong(dateTaken)));
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    video.setSize(Utils.getFileSizeInFormat(size));
                    video.setDuration(Utils.getFileDurationInFormat(duration));
                    listVideo.add(video);
                    Utils.listAllVideo.add(video);

                    // Removes the display name from the path, e.g.
                    // "/storage/emulated/0/Movies/clip.mp4" minus "clip.mp4" gives
                    // "/storage/emulated/0/Movies/". String.replace removes every occurrence of
                    // the name, not only the trailing one.
                    String folderPath = videoPath.replace(videoName, "");

                    if (bucketId == null) {
                    } else if (Utils.listFolder.toString().contains(bucketId)) {
                        for (int i = 0; i < Utils.listFolder.size(); i++) {
                            if (Utils.listFolder.get(i).getFolderId().equals(bucketId)) {
                                Utils.listFolder.get(i).getListVideo().add(video);
                            }
                        }
                    } else {
                        // A new folder begins with listVideo, which already holds this first
                        // video.
                        Utils.listFolder.add(new VideoFolder(bucketId, name, folderPath, listVideo));
                    }

                } while (cursor.moveToNext());

            }
            cursor.close();

        } catch (NumberFormatException e) {

            e.printStackTrace();
        }

    }

    /**
     * Skips paths ending in ".gif" and groups the rest into ImageFolder entries by bucket display
     * name, so two buckets with the same name share one folder. Unlike getAllVideos, it fills no
     * flat list of all images. DATE_TAKEN gets the same null and format handling as for videos.
     */
    public void getAllImages() {
        try {
            Utils.listImageFolder.clear();
            String[] projection = new String[]{MediaStore.MediaColumns.DATA, MediaStore.Images.Media._ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.BUCKET_ID, MediaStore.Images.Media.DATE_TAKEN};
            Cursor cursor = VideoApplication.getContext().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null, MediaStore.Images.Media.DATE_TAKEN + " DESC");

            if (cursor.moveToFirst()) {
                String name, imagePath, dateTaken;
                // The name and date column indexes are looked up once before the loop, while the
                // DATA index is looked up on every row.
                int columnIndexName = cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
                // The Video constant names the same DATE_TAKEN column string as the Images one, so
                // it matches the image projection.
                int columnIndexDate = cursor.getColumnIndex(MediaStore.Video.Media.DATE_TAKEN);
                do {
                    imagePath = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                    // GIFs are skipped
                    if (imagePath.endsWith(".gif")) {
                    } else {
                        name = cursor.getString(columnIndexName);
                        dateTaken = cursor.getString(columnIndexDate);

                        ArrayList<ImageItem> listImage = new ArrayList<>();
                        ImageItem image = new ImageItem();

                        image.setImagePath(imagePath);
                        try {
                            image.setDateTaken(Utils.getDateFromTimeStamp(Long.parseLong(dateTaken)));
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }

                        listImage.add(image);

                        // The first kept image always opens a folder, even when its name is null.
                        // After that, images with a null name are not added to any folder.
                        if (Utils.listImageFolder.size() == 0) {
                            Utils.listImageFolder.add(new ImageFolder(name, listImage));
                        } else {
                            if (name == null) {
                            } else if (Utils.listImageFolder.toString().contains(name)) {
                                for (int i = 0; i < Utils.listImageFolder.size(); i++) {
                                    if (Utils.listImageFolder.get(i).getFolderName().equals(name)) {
                                        Utils.listImageFolder.get(i).getListImage().add(image);
                                    }
                                }
                            } else {
                                Utils.listImageFolder.add(new ImageFolder(name, listImage));

                            }

                        }
                    }
                } while (cursor.moveToNext());

            }
            cursor.close();

        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onBackPressed() {
        // setCancelable(false) keeps the back key and outside taps from closing the dialog. "No"
        // has no listener, so it just dismisses the dialog and the screen stays open.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage("Are you sure you want to exit?").setCancelable(false).setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                finish();
            }
        }).setNegativeButton("No", null).show();

    }

    /**
     * Checks every 500 ms until VideoApplication.isaddataloaded is true, then loads the banner into
     * the ad container once.
     */
    public void loadBannerAd() {
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (VideoApplication.isaddataloaded) {
                    RelativeLayout adContainer = findViewById(R.id.larviparousopfp);
                    AdHelper.LoadBanner(activity, adContainer);
                } else {
                    handler.postDelayed(this::run, 500);

                }
            }
        }, 500);

    }

}
