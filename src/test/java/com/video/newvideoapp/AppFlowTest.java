/*
 * Walks the app from the splash screen, through the start screen's media scan, to the home screen
 * and the screens it opens. Time moves only when a test idles the main looper, so each delayed
 * launch runs once enough milliseconds have been idled. The helper next asserts which activity was
 * requested and then starts it with that same intent. Each test starts from AppTestBase's cleared
 * lists and reset ad flags.
 */
package com.video.newvideoapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.video.newvideoapp.Activities.GalleryActivity;
import com.video.newvideoapp.Activities.MainActivity;
import com.video.newvideoapp.Activities.SplashActivity;
import com.video.newvideoapp.Activities.StatusSaverActivity;
import com.video.newvideoapp.Activities.VideoFolderActivity;
import com.video.newvideoapp.Activities.HomeActivity;
import com.video.newvideoapp.Activities.PrivacyPolicyActivity;
import com.video.newvideoapp.Extras.LoadingDialog;
import com.video.newvideoapp.Extras.Utils;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.util.Scanner;

/** The way from the launcher to the home and the screens the home opens. */
public class AppFlowTest extends AppTestBase {

    @Test
    public void splashOpensTheStartScreenAfterThreeSeconds() {
        SplashActivity splash = start(SplashActivity.class, new Intent());
        idle(2900);
        // At 2900 ms nothing has started yet. Peeking does not consume the queued intent, so the
        // later next still finds the launch made at 3000 ms.
        assertNull(shadowOf(splash).peekNextStartedActivity());
        idle(100);
        next(splash, MainActivity.class);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void startScreenScansMediaAndStartOpensTheHome() throws Exception {
        // Videos a and c share bucket id 1, so they form one folder. b sits alone in bucket 2.
        addVideo("DCIM/Camera/a.mp4", "1", "Camera", 1000, 10, 1000);
        addVideo("Movies/b.mp4", "2", "Movies", 3000, 10, 1000);
        addVideo("DCIM/Camera/c.mp4", "1", "Camera", 2000, 10, 1000);
        addImage("Pictures/x.jpg", "Pictures", 1000);
        addImage("Pictures/y.gif", "Pictures", 3000);
        addImage("Download/z.png", "Download", 2000);
        MainActivity main = scan();

        // Videos run newest first by date taken: b (3000), c (2000), a (1000).
        assertEquals("b.mp4", Utils.listAllVideo.get(0).getVideoName());
        assertEquals("a.mp4", Utils.listAllVideo.get(2).getVideoName());
        assertEquals(2, Utils.listFolder.size());
        // Movies, whose only video is b, comes before Camera, whose newest video is c.
        assertEquals("Movies", Utils.listFolder.get(0).getFolderName());
        assertEquals(2, Utils.listFolder.get(1).getListVideo().size());
        // The folder path expected is the file's parent directory with a trailing separator.
        assertEquals(new java.io.File(storage, "DCIM/Camera").getAbsolutePath() + "/", Utils.listFolder.get(1).getFolderPath());
        // GIFs are not counted, so Pictures keeps only x.jpg (1000). Download's z.png (2000)
        // therefore puts Download first. The list text works because ImageFolder.toString returns
        // the folder name.
        assertEquals("[Download, Pictures]", Utils.listImageFolder.toString());
        assertEquals(1, Utils.listImageFolder.get(1).getListImage().size());

        main.findViewById(R.id.windledu).performClick();
        Dialog loading = ShadowDialog.getLatestDialog();
        // Start shows the uncancellable LoadingDialog first. It is gone after 200 ms of idling,
        // and only then is the home requested.
        assertTrue(loading instanceof LoadingDialog && loading.isShowing());
        idle(200);
        assertFalse(loading.isShowing());
        next(main, HomeActivity.class);
        assertTrue(main.isFinishing());
    }

    @Test
    public void backOnTheStartScreenAsksBeforeExit() {
        MainActivity main = scan();
        main.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Are you sure you want to exit?", shadowOf(dialog).getMessage().toString());
        // The negative button closes the prompt and keeps the screen. The positive button of a
        // fresh prompt finishes it.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle(10);
        assertFalse(main.isFinishing());
        main.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(10);
        assertTrue(main.isFinishing());
    }

    @Test
    public void homeOpensEachScreenAndRateOpensTheStore() {
        HomeActivity home = start(HomeActivity.class, new Intent());
        // Buttons and expected screens pair by index. The 600 ms idle after each tap lets the
        // delayed launch happen. getNextStartedActivity consumes the intent, so each turn of the
        // loop sees only its own launch.
        int[] buttons = {R.id.macieswjemgezk, R.id.nebulizekfgkjt, R.id.broadcloth};
        Class<?>[] screens = {VideoFolderActivity.class, StatusSaverActivity.class, GalleryActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            home.findViewById(buttons[i]).performClick();
            idle(600);
            assertEquals(screens[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
        home.findViewById(R.id.quisqu).performClick();
        Intent rate = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        // Rate opens a market URI for the app's package and leaves the home running.
        assertEquals("market://details?id=com.video.newvideoapp", rate.getDataString());
        assertFalse(home.isFinishing());
    }

    @Test
    public void privacyPolicyShowsTheTitleAndTheShippedPolicy() throws Exception {
        HomeActivity home = start(HomeActivity.class, new Intent());
        home.findViewById(R.id.oenomaniaf).performClick();
        idle(600);
        PrivacyPolicyActivity privacy = next(home, PrivacyPolicyActivity.class);
        // The title arrives as the intent's title extra, which PrivacyPolicyActivity passes to
        // Utils.toolbar.
        assertEquals("Privacy Policy", privacy.getSupportActionBar().getTitle());
        String url = shadowOf((android.webkit.WebView) privacy.findViewById(R.id.webView)).getLastLoadedUrl();
        assertEquals("file:///android_asset/privacy_policy.html", url);
        // Reads the asset directly to check that the shipped page exists and is the policy.
        // Scanner with the \A delimiter returns the whole stream as one token.
        try (InputStream in = privacy.getAssets().open("privacy_policy.html")) {
            assertTrue(new Scanner(in).useDelimiter("\\A").next().contains("<h2>Privacy Policy</h2>"));
        }
    }
}
