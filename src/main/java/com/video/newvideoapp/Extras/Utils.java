package com.video.newvideoapp.Extras;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import androidx.activity.ComponentActivity;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;

import com.video.newvideoapp.Classes.ImageFolder;
import com.video.newvideoapp.Classes.VideoItem;
import com.video.newvideoapp.Classes.VideoFolder;
import com.video.newvideoapp.R;

import java.io.File;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * Lists shared by the screens, and the app's helpers for paths, formats, the toolbar and the
 * storage permission.
 */
public class Utils {
    /**
     * Static lists that screens read and change directly; AllVideosFragment resets selection on
     * the shared items.
     */
    public static ArrayList<VideoItem> listAllVideo = new ArrayList<>();
    public static ArrayList<VideoFolder> listFolder = new ArrayList<>();
    public static ArrayList<ImageFolder> listImageFolder = new ArrayList<>();

    public static String shareText = "Shared with Video Player";

    public interface PermissionListener {
        void onGranted();
    }

    public static void toolbar(Activity activity, String title) {
        // The activity must be an AppCompatActivity, and its layout must contain this toolbar id,
        // or this throws.
        AppCompatActivity compatActivity = (AppCompatActivity) activity;
        Toolbar toolbar = activity.findViewById(R.id.usufruc);
        compatActivity.setSupportActionBar(toolbar);
        compatActivity.getSupportActionBar().setTitle(title);
        compatActivity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The navigation arrow acts as the back button.
        toolbar.setNavigationOnClickListener(v -> activity.onBackPressed());
    }

    // The app's own folder of that name, created when missing; the path ends with a separator.
    public static String getDirectory(String name) {
        File directory = new File(Environment.getExternalStorageDirectory(), "Video Player" + File.separator + name);
        if (!directory.exists()) {
            // The result of mkdirs is ignored; if it fails, listing the returned path gives null,
            // which the saved-file screens treat as empty.
            directory.mkdirs();
        }
        return directory.getAbsolutePath() + File.separator;
    }

    // A content URI of the file from the app's file provider (declared in the manifest), which
    // other apps can open.
    public static Uri getShareUri(Context context, String path) {
        return FileProvider.getUriForFile(context, context.getPackageName() + ".provider", new File(path));
    }

    public static String getFileNameFromPath(String path) {
        // With no separator, lastIndexOf gives -1, so the whole path is returned.
        return path.substring(path.lastIndexOf(File.separator) + 1);
    }

    // The extension keeps its dot, so it can be appended to a bare name.
    public static String getExtensionFromPath(String path) {
        String name = getFileNameFromPath(path);
        // Only the name is searched, so "/a.b/clip.v2.MP4" gives ".MP4", and a name without a dot
        // gives "".
        return name.contains(".") ? name.substring(name.lastIndexOf(".")) : "";
    }

    public static String getFileSizeInFormat(long size) {
        if (size <= 0) {
            return "0 B";
        }
        String[] units = {"B", "KB", "MB", "GB", "TB"};
        // group is the power of 1024: for 1536, log10(1536)/log10(1024) is about 1.06, so group is
        // 1. Sizes above the TB range are capped at TB.
        int group = Math.min((int) (Math.log10(size) / Math.log10(1024)), units.length - 1);
        // At most one decimal: 1536 gives "1.5 KB". Separators follow the default locale.
        return new DecimalFormat("#,##0.#").format(size / Math.pow(1024, group)) + " " + units[group];
    }

    // Milliseconds as "mm:ss", or "hh:mm:ss" from one hour on.
    public static String getFileDurationInFormat(long duration) {
        long seconds = duration / 1000;
        if (seconds >= 3600) {
            // 3725000 ms is 3725 s, which gives "01:02:05".
            return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
        }
        // Minutes are not wrapped below one hour: 125000 ms gives "02:05".
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    public static String getDateFromTimeStamp(long timeStamp) {
        // Formatted in the device time zone with English month names, for example "05 Mar 2021".
        return new SimpleDateFormat("dd MMM yyyy", Locale.US).format(new Date(timeStamp));
    }

    public static int dpToPx(int dp) {
        // Uses the system display density, not a given context's.
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    // Asks for the media read permission that the scans need; onGranted runs once it is granted.
    public static void checkPermissions(Activity activity, PermissionListener listener) {
        // From Android 13 on, the media read permissions replace the storage ones.
        String[] permissions = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                ? new String[]{Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_IMAGES}
                : new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        boolean granted = true;
        for (String permission : permissions) {
            granted &= activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            listener.onGranted();
            return;
        }
        ((ComponentActivity) activity).registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), result -> {
            // onGranted runs only when every requested permission is granted; a denial calls
            // nothing.
            if (!result.containsValue(false)) {
                listener.onGranted();
            }
        }).launch(permissions);
    }
}
