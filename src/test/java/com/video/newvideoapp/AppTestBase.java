package com.video.newvideoapp;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.video.newvideoapp.Activities.MainActivity;
import com.video.newvideoapp.Adapter.VideoAdapter;
import com.video.newvideoapp.Extras.Utils;
import com.video.newvideoapp.Extras.VideoApplication;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

/**
 * Shared set-up for the app's tests: media permission granted, the media store stand-in
 * registered, the app's shared lists and ad counters reset, and helpers to put files on external
 * storage and rows in the media store.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected Application app;
    protected File storage;

    @Before
    public void setUpApp() {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_IMAGES);
        // Registered under the media store authority, so the app's queries and these inserts reach
        // MediaStoreProvider.
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        storage = Environment.getExternalStorageDirectory();
        // These lists and counters are static and outlive a single test, so each test starts with
        // them empty.
        Utils.listAllVideo.clear();
        Utils.listFolder.clear();
        Utils.listImageFolder.clear();
        VideoAdapter.listTemp.clear();
        VideoApplication.interstitial_count = 0;
        VideoApplication.interstitial_loading = false;
        VideoApplication.native_loading = false;
    }

    /** Writes a file of the given size under external storage and returns it. */
    protected File file(String path, int bytes) throws IOException {
        File file = new File(storage, path);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Content is zeros; only the length matters, and it becomes the size shown and shared.
            out.write(new byte[bytes]);
        }
        return file;
    }

    /** The size that another app is told for a shared content URI, resolved by the app's provider. */
    protected long readable(Uri uri) {
        // A file scheme fails here, so only a content URI counts as readable by another app.
        org.junit.Assert.assertEquals("content", uri.getScheme());
        try (Cursor cursor = app.getContentResolver().query(uri, null, null, null, null)) {
            cursor.moveToFirst();
            return cursor.getLong(cursor.getColumnIndexOrThrow(OpenableColumns.SIZE));
        }
    }

    /** A video file plus its media store row. */
    protected File addVideo(String path, String bucketId, String bucketName, long dateTaken, int bytes, int duration) throws IOException {
        File file = file(path, bytes);
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
        values.put(MediaStore.Video.Media.DISPLAY_NAME, file.getName());
        values.put(MediaStore.Video.Media.BUCKET_ID, bucketId);
        values.put(MediaStore.Video.Media.BUCKET_DISPLAY_NAME, bucketName);
        values.put(MediaStore.Video.Media.DATE_TAKEN, dateTaken);
        values.put(MediaStore.Video.Media.SIZE, bytes);
        values.put(MediaStore.Video.Media.DURATION, duration);
        app.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
        return file;
    }

    /** An image file plus its media store row. */
    protected File addImage(String path, String bucketName, long dateTaken) throws IOException {
        File file = file(path, 100);
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
        values.put(MediaStore.Images.Media.BUCKET_DISPLAY_NAME, bucketName);
        // The bucket ID comes from the name's hashCode, so images with the same bucket name share
        // one bucket; videos get theirs passed in.
        values.put(MediaStore.Images.Media.BUCKET_ID, bucketName.hashCode());
        values.put(MediaStore.Images.Media.DATE_TAKEN, dateTaken);
        app.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        return file;
    }

    /** Opens the start screen, whose scan fills the app's shared lists from the media store. */
    protected MainActivity scan() {
        // setup runs create, start and resume, which is when the start screen scans.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    protected <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Starts the activity that the given one asked for, with that intent. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T next(Activity from, Class<T> type) {
        // getNextStartedActivity removes the intent it returns, so each start can be read once.
        Intent intent = shadowOf(from).getNextStartedActivity();
        org.junit.Assert.assertEquals(type.getName(), intent.getComponent().getClassName());
        return start(type, intent);
    }

    /** The screen's list (R.id.rhytonfzogiq), laid out tall enough that every row has a holder. */
    protected static RecyclerView rv(View root) {
        RecyclerView rv = root.findViewById(R.id.rhytonfzogiq);
        // 20000 px tall so every row is laid out; findViewHolderForAdapterPosition is null for
        // rows that are not.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 20000);
        return rv;
    }

    protected static RecyclerView rv(Activity activity) {
        return rv(activity.getWindow().getDecorView());
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static void idle(long millis) {
        // Advances the main looper clock, running delayed tasks that fall due within that time.
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
    }
}
