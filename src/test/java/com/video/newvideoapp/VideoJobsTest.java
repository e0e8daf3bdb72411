/*
 * Tests the video side: the folder list with its counts and ad slots, the per-folder list and its
 * row menu, delete, the player's stepping and controls, and the all-videos fragment with its
 * sorts. Videos are added to the test media store, folders() scans and opens VideoFolderActivity,
 * and openFolder, play and menu move from screen to screen by tapping row views and taking the
 * started activity. rows() turns an adapter into labels so a whole list is compared at once. Some
 * checks read static lists the app shares between screens: Utils.listAllVideo, Utils.listFolder
 * and VideoAdapter.listTemp.
 */
package com.video.newvideoapp;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.video.newvideoapp.Activities.VideoListActivity;
import com.video.newvideoapp.Activities.VideoPlayerActivity;
import com.video.newvideoapp.Activities.VideoFolderActivity;
import com.video.newvideoapp.Adapter.VideoAdapter;
import com.video.newvideoapp.Adapter.VideoFolderAdapter;
import com.video.newvideoapp.Classes.VideoItem;
import com.video.newvideoapp.Extras.Utils;
import com.video.newvideoapp.Fragment.AllVideosFragment;
import com.video.newvideoapp.Fragment.VideoFolderFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;

public class VideoJobsTest extends AppTestBase {
    /**
     * Videos are dated whole days before T0, so their date order and day headers are known in
     * advance.
     */
    private static final long DAY = 86_400_000L, T0 = 1_600_000_000_000L;

    private VideoFolderActivity folders() {
        // The scan runs before the activity starts, so the folder screen finds the lists already
        // filled.
        scan();
        VideoFolderActivity a = start(VideoFolderActivity.class, new Intent(app, VideoFolderActivity.class));
        idle(100);
        return a;
    }

    /**
     * findViewHolderForAdapterPosition returns null for a row not laid out, so this helper assumes
     * the row is on screen.
     */
    private static View row(RecyclerView rv, int pos) { return rv.findViewHolderForAdapterPosition(pos).itemView; }

    /** "ad", "@date" for a header, else the name (with the count for folders). */
    private static List<String> rows(RecyclerView rv) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(i);
            View v = h.itemView;
            // Ad rows from either adapter give "ad"; folder rows give "name:count", and video rows
            // give only the name.
            if (h instanceof VideoAdapter.AdHolder || h instanceof VideoFolderAdapter.AdHolder) out.add("ad");
            else if (h instanceof VideoAdapter.DateHolder) out.add("@" + text(v, R.id.levira));
            else if (h instanceof VideoFolderAdapter.ItemHolder) out.add(text(v, R.id.rotame) + ":" + text(v, R.id.xystarch));
            else out.add(text(v, R.id.rotame));
        }
        return out;
    }

    private static List<String> names(List<VideoItem> videos) {
        List<String> out = new ArrayList<>();
        for (VideoItem v : videos) out.add(v.getVideoName());
        return out;
    }

    private VideoListActivity openFolder(Activity folders, int pos) {
        // Tapping schemat on a folder row starts the folder's video list.
        row(rv(folders), pos).findViewById(R.id.schemat).performClick();
        VideoListActivity list = next(folders, VideoListActivity.class);
        idle(100);
        return list;
    }

    private VideoPlayerActivity play(VideoListActivity list, int pos) {
        // Tapping car on a video row starts the player.
        row(rv(list), pos).findViewById(R.id.car).performClick();
        VideoPlayerActivity p = next(list, VideoPlayerActivity.class);
        idle(100);
        return p;
    }

    private PopupMenu menu(VideoListActivity list, int pos) {
        // yoickshnk opens the row's popup menu, which the shadow exposes as the latest popup.
        row(rv(list), pos).findViewById(R.id.yoickshnk).performClick();
        return ShadowPopupMenu.getLatestPopupMenu();
    }

    private static void pick(PopupMenu popup, int id) {
        // Calls the popup's listener directly with the chosen item rather than showing the menu,
        // then idles so the results land.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(id));
        idle(100);
    }

    @Test
    public void foldersShowCountsWithAdSlotsAndOpenTheTappedFolder() throws Exception {
        String[] ids = {"ba", "bb", "bc", "bd", "be", "bf"};
        // Each of the six folders gets its own bucket id and one video, and F1 gets two older
        // videos below.
        for (int i = 0; i < ids.length; i++) addVideo("F" + i + "/v" + i + ".mp4", ids[i], "F" + i, T0 - i * DAY, 100, 1000);
        addVideo("F1/w.mp4", "bb", "F1", T0 - 10 * DAY, 100, 1000);
        addVideo("F1/x.mp4", "bb", "F1", T0 - 11 * DAY, 100, 1000);
        VideoFolderActivity folders = folders();

        // An ad row comes first and another sits before the sixth folder, and F1 counts its 3
        // videos.
        assertEquals(asList("ad", "F0:1 Videos", "F1:3 Videos", "F2:1 Videos", "F3:1 Videos",
                "F4:1 Videos", "ad", "F5:1 Videos"), rows(rv(folders)));

        // Position 2 is F1 because position 0 is the ad; its videos appear newest first behind an
        // ad row.
        VideoListActivity list = openFolder(folders, 2);
        assertEquals(asList("ad", "v1.mp4", "w.mp4", "x.mp4"), rows(rv(list)));
    }

    @Test
    public void videoRowShowsInfoAndMenuGivesDetailsSharePlay() throws Exception {
        // 2048 bytes and 65,000 ms should show as "2 KB" and "01:05".
        File a = addVideo("Movies/a.mp4", "m", "Movies", T0, 2048, 65_000);
        addVideo("Movies/b.mp4", "m", "Movies", T0 - DAY, 100, 1000);
        // Position 1 is the first folder and row 1 the first video, each after the leading ad.
        VideoListActivity list = openFolder(folders(), 1);
        View r = row(rv(list), 1);
        assertEquals(asList("a.mp4", "2 KB", "01:05"),
                asList(text(r, R.id.rotame), text(r, R.id.niccol), text(r, R.id.woubitquca)));

        pick(menu(list, 1), R.id.menuDetails);
        Dialog d = ShadowDialog.getLatestDialog();
        View dv = d.getWindow().getDecorView();
        assertTrue(d.isShowing());
        // The details dialog shows name, absolute path, size and duration.
        assertEquals(asList("a.mp4", a.getAbsolutePath(), "2 KB", "01:05"), asList(text(dv, R.id.terato),
                text(dv, R.id.thermmhguq), text(dv, R.id.niccol), text(dv, R.id.woubitquca)));
        d.dismiss();

        pick(menu(list, 1), R.id.menuShare);
        Intent chooser = shadowOf(list).getNextStartedActivity();
        // The share action wraps an ACTION_SEND intent inside a chooser.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The stream given to the share intent is checked to yield the file's 2048 bytes.
        assertEquals(2048, readable(send.getParcelableExtra(Intent.EXTRA_STREAM)));

        pick(menu(list, 1), R.id.menuPlay);
        assertEquals("a.mp4", title(next(list, VideoPlayerActivity.class)));
        // Tapping row 2 in the list plays b.mp4.
        assertEquals("b.mp4", title(play(list, 2)));
    }

    @Test
    public void deleteAfterConfirmRemovesFileRowAndSharedListEntries() throws Exception {
        File a = addVideo("Movies/a.mp4", "m", "Movies", T0, 100, 1000);
        addVideo("Movies/b.mp4", "m", "Movies", T0 - DAY, 100, 1000);
        VideoListActivity list = openFolder(folders(), 1);

        pick(menu(list, 1), R.id.menuDelete);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(100);

        // After the positive button is tapped the file is deleted, the toast is shown and the row
        // disappears.
        assertFalse(a.exists());
        assertEquals("File deleted", ShadowToast.getTextOfLatestToast());
        assertEquals(asList("ad", "b.mp4"), rows(rv(list)));
        // The entry also leaves the shared static lists, so other screens built from them drop it
        // too.
        assertEquals(asList("b.mp4"), names(Utils.listAllVideo));
        assertEquals(asList("b.mp4"), names(Utils.listFolder.get(0).getListVideo()));
    }

    private static String title(VideoPlayerActivity p) { return ((TextView) p.findViewById(R.id.quindec)).getText().toString(); }

    private static String step(VideoPlayerActivity p, int id) {
        // Taps a player control and idles 50 ms so the new title is set before it is read.
        p.findViewById(id).performClick();
        idle(50);
        return title(p);
    }

    @Test
    public void playerNextAndPreviousWrapAroundTheFolder() throws Exception {
        // v1 is the newest, so the folder lists v1, v2, v3 after the ad, and row 2 is v2.
        for (int i = 1; i <= 3; i++) addVideo("M/v" + i + ".mp4", "m", "M", T0 - i * DAY, 100, 1000);
        VideoPlayerActivity p = play(openFolder(folders(), 1), 2);
        assertEquals("v2.mp4", title(p));
        // Next from v3 wraps to v1, and previous from v1 wraps back to v3.
        assertEquals("v3.mp4", step(p, R.id.yeggonhikvb));
        assertEquals("v1.mp4", step(p, R.id.yeggonhikvb));
        assertEquals("v3.mp4", step(p, R.id.quinsyamik));
        assertEquals("v2.mp4", step(p, R.id.quinsyamik));
    }

    @Test
    public void playerFromSecondFolderStaysInThatFolder() throws Exception {
        addVideo("A/a1.mp4", "fa", "A", T0, 100, 1000);
        addVideo("A/a2.mp4", "fa", "A", T0 - DAY, 100, 1000);
        // B's videos are older than A's, so folder A is at position 1 and B at position 2.
        for (int i = 1; i <= 3; i++) addVideo("B/b" + i + ".mp4", "fb", "B", T0 - (1 + i) * DAY, 100, 1000);
        VideoFolderActivity folders = folders();
        // Playing from A first loads A's list, so the steps below show the player switching to B's
        // list.
        play(openFolder(folders, 1), 1);
        VideoPlayerActivity p = play(openFolder(folders, 2), 2);
        assertEquals("b2.mp4", title(p));
        assertEquals("b3.mp4", step(p, R.id.yeggonhikvb));
        assertEquals("b1.mp4", step(p, R.id.yeggonhikvb));
        assertEquals("b3.mp4", step(p, R.id.quinsyamik));
        // After playing from B, the static VideoAdapter.listTemp holds B's three videos.
        assertEquals(asList("b1.mp4", "b2.mp4", "b3.mp4"), names(VideoAdapter.listTemp));
    }

    private static int icon(ImageView v) { return shadowOf(v.getDrawable()).getCreatedFromResId(); }

    private static List<Integer> size(View v) { return asList(v.getLayoutParams().width, v.getLayoutParams().height); }

    private static List<Integer> vis(View... views) {
        List<Integer> out = new ArrayList<>();
        for (View v : views) out.add(v.getVisibility());
        return out;
    }

    @Test
    public void playerLockPauseSizeMuteAndNightControls() throws Exception {
        addVideo("M/v.mp4", "m", "M", T0, 100, 1000);
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        // The volume and brightness are set before the player starts, so mute must bring back 5
        // and brightness starts at 102.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
        Settings.System.putInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 102);
        VideoPlayerActivity p = play(openFolder(folders(), 1), 1);
        // A brightness drag of a tenth of the screen starts from the system's 102/255 = 0.4.
        p.onVerticalScroll(0.1f, 1);
        // From the 0.4 start, a drag of a tenth of the screen adds 0.2.
        assertEquals(0.6f, p.getWindow().getAttributes().screenBrightness, 0.001f);
        View pause = p.findViewById(R.id.blackmast), playBtn = p.findViewById(R.id.vulturin);
        View bottom = p.findViewById(R.id.comperendinateqmkvh), top = p.findViewById(R.id.empressmentgcbvwmok);
        View unlock = p.findViewById(R.id.monomorphicwkw);
        View[] controls = {p.findViewById(R.id.yeggonhikvb), p.findViewById(R.id.quinsyamik), playBtn};

        // Locking hides both bars, shows only the unlock view and disables next, previous and
        // play.
        p.findViewById(R.id.xiphop).performClick();
        assertEquals(asList(View.GONE, View.GONE, View.VISIBLE), vis(bottom, top, unlock));
        for (View c : controls) assertFalse(c.isEnabled());

        unlock.performClick();
        // Unlocking restores both bars, hides the unlock view, shows pause and enables the
        // controls again.
        assertEquals(asList(View.VISIBLE, View.VISIBLE, View.GONE, View.VISIBLE), vis(bottom, top, unlock, pause));
        for (View c : controls) assertTrue(c.isEnabled());

        pause.performClick();
        assertEquals(asList(View.GONE, View.VISIBLE), vis(pause, playBtn));
        playBtn.performClick();
        // After play, the play button becomes INVISIBLE rather than GONE.
        assertEquals(asList(View.VISIBLE, View.INVISIBLE), vis(pause, playBtn));

        DisplayMetrics dm = p.getResources().getDisplayMetrics();
        View video = p.findViewById(R.id.xerodermia);
        TextView label = p.findViewById(R.id.encephaloidg);

        p.findViewById(R.id.bodkinibycf).performClick();
        assertEquals("CROP", label.getText().toString());
        // CROP sizes the video view to 400 by 300 dp, cast to int pixels with the screen density.
        assertEquals(asList((int) (400 * dm.density), (int) (300 * dm.density)), size(video));
        p.findViewById(R.id.unreevepjekjmoche).performClick();
        assertEquals("FIT TO SCREEN", label.getText().toString());
        // FIT TO SCREEN uses the display's full pixel size.
        assertEquals(asList(dm.widthPixels, dm.heightPixels), size(video));
        p.findViewById(R.id.maceratortpnlxrokjw).performClick();
        assertEquals("100%", label.getText().toString());
        // 100% uses 1000 dp wide by the full screen height, and the first size button is visible
        // again.
        assertEquals(asList((int) (1000 * dm.density), dm.heightPixels), size(video));
        assertEquals(View.VISIBLE, p.findViewById(R.id.bodkinibycf).getVisibility());

        ImageView mute = p.findViewById(R.id.undigenous), night = p.findViewById(R.id.gressoria);
        mute.performClick();
        assertEquals(R.drawable.myrmecophilousiaylg, icon(mute));
        // Mute sets the music stream to 0, and unmute restores the 5 set earlier.
        assertEquals(0, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        mute.performClick();
        assertEquals(R.drawable.wertfreiwxukggsuow, icon(mute));
        assertEquals(5, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        night.performClick();
        assertEquals(R.drawable.unhouseledldspixzydgv, icon(night));
        night.performClick();
        assertEquals(R.drawable.visardzdhghuomxghojq, icon(night));
    }

    @Test
    public void playerLeftWithBackStopsUpdatingThePosition() throws Exception {
        addVideo("M/v.mp4", "m", "M", T0, 100, 1000);
        VideoListActivity list = openFolder(folders(), 1);
        row(rv(list), 1).findViewById(R.id.car).performClick();
        ActivityController<VideoPlayerActivity> player =
                Robolectric.buildActivity(VideoPlayerActivity.class, shadowOf(list).getNextStartedActivity()).setup();
        VideoPlayerActivity p = player.get();
        TextView position = p.findViewById(R.id.trichoidybkepsck);
        idle(500);
        assertEquals("00:00", position.getText().toString());

        p.onBackPressed();
        idle(1000);
        assertTrue(p.isFinishing());
        player.pause().stop().destroy();
        // The position text is cleared after destroy, so any later rewrite by the player would
        // show up.
        position.setText("");
        idle(1000);
        // The text is still empty a second later, so the player no longer updates the position.
        assertEquals("", position.getText().toString());
    }

    private static String day(long t) { return "@" + Utils.getDateFromTimeStamp(t); }

    @Test
    public void allVideosShowsDateHeadersSortsAndBackReturnsToFolders() throws Exception {
        // a.mp4 is dated 3 days before T0, b.mp4 at T0 and c.mp4 6 days before, so the date order
        // is b, a, c.
        File big = addVideo("M/a.mp4", "m", "M", T0 - 3 * DAY, 3000, 1000);
        // About 3 GB (sparse), so sizes differ by more than an int holds.
        try (RandomAccessFile r = new RandomAccessFile(big, "rw")) { r.setLength(3_000_000_000L); }
        addVideo("M/b.mp4", "m", "M", T0, 1000, 1000);
        addVideo("N/c.mp4", "n", "N", T0 - 6 * DAY, 2000, 1000);
        String d1 = day(T0 - 6 * DAY), d2 = day(T0 - 3 * DAY), d3 = day(T0);
        VideoFolderActivity a = folders();
        FragmentManager fm = a.getSupportFragmentManager();

        Menu options = ((Toolbar) a.findViewById(R.id.usufruc)).getMenu();
        MenuItem all = null;
        // The item is found by title rather than position, since the menu holds other items.
        for (int i = 0; i < options.size(); i++) if ("All Videos".contentEquals(options.getItem(i).getTitle())) all = options.getItem(i);
        assertTrue(a.onOptionsItemSelected(all));
        // Runs the fragment change at once, so the fragment is in lunulatebff before it is looked
        // up.
        fm.executePendingTransactions();
        idle(100);
        AllVideosFragment f = (AllVideosFragment) fm.findFragmentById(R.id.lunulatebff);
        // Newest day first; the ad follows the first header, and each day has one video.
        List<String> byDateDesc = asList(d3, "ad", "b.mp4", d2, "a.mp4", d1, "c.mp4");
        assertEquals(byDateDesc, rows(rv(f.requireView())));

        // Name and size sorts show no headers or ads. Size ascending gives b (1000), c (2000), a
        // (3 GB), and the date sorts bring headers back.
        Object[][] sorts = {
                {R.id.menuNameAsc, asList("a.mp4", "b.mp4", "c.mp4")},
                {R.id.menuNameDsc, asList("c.mp4", "b.mp4", "a.mp4")},
                {R.id.menuSizeAsc, asList("b.mp4", "c.mp4", "a.mp4")},
                {R.id.menuSizeDsc, asList("a.mp4", "c.mp4", "b.mp4")},
                {R.id.menuDateAsc, asList(d1, "c.mp4", d2, "a.mp4", d3, "b.mp4")},
                {R.id.menuDateDsc, byDateDesc},
                {R.id.menuNameAsc, asList("a.mp4", "b.mp4", "c.mp4")},
        };
        for (Object[] s : sorts) {
            // The item comes from the activity's toolbar menu but is handled by the fragment.
            assertTrue(f.onOptionsItemSelected(options.findItem((Integer) s[0])));
            idle(50);
            assertEquals(s[1], rows(rv(f.requireView())));
        }

        // Back from all videos returns to the folder fragment without finishing the activity.
        a.onBackPressed();
        fm.executePendingTransactions();
        idle(100);
        assertTrue(fm.findFragmentById(R.id.lunulatebff) instanceof VideoFolderFragment);
        assertEquals(asList("ad", "M:2 Videos", "N:1 Videos"), rows(rv(a)));
        assertFalse(a.isFinishing());
    }
}
