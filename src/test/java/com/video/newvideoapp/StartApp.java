/*
 * Runs the app's launch path under Robolectric with native graphics and records each screen it
 * reaches. The media permissions and the SQLite-backed media store are set up before the first
 * activity is built, so every screen reads the test store. show() builds each activity from the
 * explicit component of an intent, runs it through setup, advances the main looper 600 ms, then
 * walks the decor view for visible text and draws it into a PNG. The next screen's intent is
 * pulled from the activity that started it, so each step depends on the one before having started
 * an activity.
 */
package com.video.newvideoapp;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.video.newvideoapp.Activities.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts the app under Robolectric as a user would: the launcher opens the splash, the 3 s pass,
 * Start is tapped on the start screen and the home opens. For each screen it prints the activity's
 * name and visible texts and writes a PNG of it to target/screens/. Run: see README.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_IMAGES);
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        // The package manager's launch intent names the launcher activity, which is the splash
        // here.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.video.newvideoapp");
        Activity splash = show(launch);
        // Moves the main looper clock forward by three seconds, so work the splash posted with a
        // delay runs.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        // getNextStartedActivity returns the intent the splash started; show() needs it to name a
        // component class.
        Activity start = show(shadowOf(splash).getNextStartedActivity());
        // Tapping windledu on the start screen starts the next activity, and the one-second idle
        // lets that start go through.
        start.findViewById(R.id.windledu).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        show(shadowOf(start).getNextStartedActivity());
    }

    private static Activity show(Intent intent) throws Exception {
        // The activity class is loaded from the intent's component name; asSubclass throws a
        // ClassCastException if the class is not an Activity.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() runs the activity through create, start, post-create, resume and visible, so its
        // views are laid out.
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        // The 600 ms idle lets posted work and layout settle before texts and pixels are read.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        View root = activity.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        System.out.println("Screen " + type.getSimpleName() + ": " + texts);
        // The bitmap matches the laid-out decor view, and createBitmap throws if either side is
        // zero.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The file is named after the activity's simple class name, so a rerun overwrites the
        // earlier picture.
        File file = new File("target/screens/" + type.getSimpleName() + ".png");
        // mkdirs creates target/screens relative to the working directory when it is missing.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return activity;
    }

    private static void collectTexts(View view, List<String> texts) {
        // isShown also checks every ancestor's visibility, so text inside hidden containers and
        // empty labels are left out.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        // The walk is depth-first in child order, so the texts come out in layout order.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
