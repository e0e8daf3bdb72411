/*
 * Tests the status saver: files written into the two WhatsApp status folders appear in
 * StatusSaverActivity's tabs, save icons copy rows into the app's own folders and remove them
 * again, the two previews do the same, and the saved-statuses screen lists the copies. A grid is
 * read by tapping each row's thumbnail and taking the path from the intent it starts. listed() and
 * saveIcon() both go through opened(), and page() switches the ViewPager before a fragment's view
 * is looked up. The status folders are static, so clearStatuses wipes them around every test.
 */
package com.video.newvideoapp;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.video.newvideoapp.Activities.SavedStatusActivity;
import com.video.newvideoapp.Activities.StatusSaverActivity;
import com.video.newvideoapp.Activities.VideoStatusActivity;
import com.video.newvideoapp.Activities.ImageStatusActivity;
import com.video.newvideoapp.Extras.Utils;
import com.video.newvideoapp.Fragment.SavedImageFragment;
import com.video.newvideoapp.Fragment.SavedVideoFragment;
import com.video.newvideoapp.Fragment.StatusVideoFragment;
import com.video.newvideoapp.Fragment.StatusImageFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/** Status saver: the status tabs, saving from rows, the two previews and the saved statuses screen. */
public class StatusJobsTest extends AppTestBase {
    /*
     * Robolectric gives every test a fresh external storage root, but the app resolves its statuses
     * folders once per class load, so status files go to StatusSaverActivity.WHATSAPP /
     * WHATSAPPBusiness themselves (on a device both are the same as "<storage>/WhatsApp...").
     */
    private static final File WA = StatusSaverActivity.WHATSAPP, WB = StatusSaverActivity.WHATSAPPBusiness;

    /**
     * Runs both before and after each test and deletes the folder two levels above each status
     * folder, so no status files carry over between tests through the static folders.
     */
    @Before
    @After
    public void clearStatuses() {
        delete(WA.getParentFile().getParentFile());
        delete(WB.getParentFile().getParentFile());
    }

    @Test
    public void statusTabsListJpgAndMp4FromBothFoldersSaveTogglesAndSavedTabsListCopies() throws Exception {
        // The .txt and .png files should not be listed, and the files in "sub" folders below
        // should be, so the listing goes into subfolders and keeps only jpg and mp4.
        status(WA, "a.jpg", 10); status(WA, "b.mp4", 20); status(WA, "c.txt", 1);
        status(WB, "d.jpg", 30); status(WB, "e.mp4", 40); status(WB, "f.png", 1);
        status(new File(WA, "sub"), "g.jpg", 5); status(new File(WB, "sub"), "h.mp4", 5);
        StatusSaverActivity act = start(StatusSaverActivity.class, null);
        idle(100);

        View images = page(act, 0, StatusImageFragment.class);
        // quisquous is the empty-list view; it is GONE while the grid has rows.
        assertEquals(View.GONE, images.findViewById(R.id.quisquous).getVisibility());
        RecyclerView rv = rv(images);
        assertEquals(set("a.jpg", "d.jpg", "g.jpg"), listed(act, rv));
        // A saved image keeps its name inside the app's "Whatsapp Image" folder.
        File saved = new File(Utils.getDirectory("Whatsapp Image"), "a.jpg");
        ImageView save = saveIcon(act, rv, "a.jpg");
        // This drawable marks a row not yet saved; after a save the icon changes to the one
        // checked below.
        assertEquals(R.drawable.radiesthesiahougfyn, icon(save));
        save.performClick();
        // The copy has the same 10 bytes as the status.
        assertEquals(10, saved.length());
        assertEquals(R.drawable.isometriccrgbmnwuvovr, icon(save));
        assertEquals("Image saved successfully.", ShadowToast.getTextOfLatestToast());
        // A second tap on a saved row removes the copy and restores the first icon.
        save.performClick();
        assertFalse(saved.exists());
        assertEquals(R.drawable.radiesthesiahougfyn, icon(save));
        // A third tap saves a.jpg again, which is why the saved images tab lists it at the end.
        save.performClick();
        // A status gone from its folder since the list was made cannot be saved.
        int toasts = ShadowToast.shownToastCount();
        assertTrue(new File(WB, "d.jpg").delete());
        save = saveIcon(act, rv, "d.jpg");
        // d.jpg was removed after the grid was built, so this tap finds no source file.
        save.performClick();
        assertFalse(new File(Utils.getDirectory("Whatsapp Image"), "d.jpg").exists());
        assertEquals(R.drawable.radiesthesiahougfyn, icon(save));
        // The failed save shows no toast, so the count is unchanged.
        assertEquals(toasts, ShadowToast.shownToastCount());

        View videos = page(act, 1, StatusVideoFragment.class);
        assertEquals(View.GONE, videos.findViewById(R.id.quisquous).getVisibility());
        rv = rv(videos);
        assertEquals(set("b.mp4", "e.mp4", "h.mp4"), listed(act, rv));
        File savedVideo = new File(Utils.getDirectory("Whatsapp Video"), "e.mp4");
        save = saveIcon(act, rv, "e.mp4");
        save.performClick();
        assertEquals(40, savedVideo.length());
        assertEquals(R.drawable.isometriccrgbmnwuvovr, icon(save));
        save.performClick();
        assertFalse(savedVideo.exists());
        assertEquals(R.drawable.radiesthesiahougfyn, icon(save));
        // The third tap leaves e.mp4 saved, so the saved videos tab lists it.
        save.performClick();
        assertTrue(new File(WA, "b.mp4").delete());
        save = saveIcon(act, rv, "b.mp4");
        save.performClick();
        assertFalse(new File(Utils.getDirectory("Whatsapp Video"), "b.mp4").exists());
        assertEquals(R.drawable.radiesthesiahougfyn, icon(save));
        // The three taps on e.mp4 each showed a toast, and the failed save of b.mp4 showed none.
        assertEquals(toasts + 3, ShadowToast.shownToastCount());

        // Pages 2 and 3 of the same pager are the saved tabs; they list only the files still
        // saved.
        assertEquals(set("a.jpg"), listed(act, rv(page(act, 2, SavedImageFragment.class))));
        assertEquals(set("e.mp4"), listed(act, rv(page(act, 3, SavedVideoFragment.class))));
    }

    @Test
    public void noStatusesFolderShowsEmptyViewsWithoutCrash() throws Exception {
        // Checks that clearStatuses removed both status folders, so both tabs start empty.
        assertFalse(WA.exists() || WB.exists());
        // A file where the app's folder would go, so its saved folders cannot be made or listed.
        file("Video Player", 1);
        StatusSaverActivity act = start(StatusSaverActivity.class, null);
        idle(100);
        // Index 0 is the image tab and index 1 the video tab.
        for (Class<? extends Fragment> tab : Arrays.asList(StatusImageFragment.class, StatusVideoFragment.class)) {
            View page = page(act, tab == StatusImageFragment.class ? 0 : 1, tab);
            // With no folder to read, the empty view shows and the adapter has no rows.
            assertEquals(View.VISIBLE, page.findViewById(R.id.quisquous).getVisibility());
            assertEquals(0, rv(page).getAdapter().getItemCount());
        }
        act.findViewById(R.id.btnSavedStatus).performClick();
        SavedStatusActivity saved = next(act, SavedStatusActivity.class);
        idle(100);
        for (Class<? extends Fragment> tab : Arrays.asList(SavedImageFragment.class, SavedVideoFragment.class)) {
            View page = page(saved, tab == SavedImageFragment.class ? 0 : 1, tab);
            assertEquals(View.VISIBLE, page.findViewById(R.id.quisquous).getVisibility());
            assertEquals(0, rv(page).getAdapter().getItemCount());
        }
    }

    @Test
    public void imagePreviewOpensAtTappedRowDownloadsThenDeletes() throws Exception {
        status(WA, "a.jpg", 10); status(WB, "d.jpg", 30);
        StatusSaverActivity act = start(StatusSaverActivity.class, null);
        idle(100);
        // Row 1 is tapped without knowing which file it holds, so the tapped path is read back
        // from the preview's itemList at index 1.
        rv(page(act, 0, StatusImageFragment.class)).findViewHolderForAdapterPosition(1)
                .itemView.findViewById(R.id.guridonwndhk).performClick();
        ImageStatusActivity preview = next(act, ImageStatusActivity.class);
        String tapped = (String) ((ArrayList<?>) preview.getIntent().getSerializableExtra("itemList")).get(1);
        // The preview pager opens on the index of the tapped row.
        assertEquals(1, ((ViewPager) preview.findViewById(R.id.zaffrenyu)).getCurrentItem());
        File saved = new File(Utils.getDirectory("Whatsapp Image"), new File(tapped).getName());
        TextView text = preview.findViewById(R.id.unlealzihb);
        // unlealzihb is the label of the whereonkfki button, and it reads "Download" before the
        // first tap.
        assertEquals("Download", text.getText().toString());
        preview.findViewById(R.id.whereonkfki).performClick();
        assertEquals(new File(tapped).length(), saved.length());
        assertEquals("Delete", text.getText().toString());
        // Once the file is saved, the same button deletes the copy and finishes the preview.
        preview.findViewById(R.id.whereonkfki).performClick();
        assertFalse(saved.exists());
        assertTrue(preview.isFinishing());
    }

    @Test
    public void videoStatusDownloadsThenDeletes() throws Exception {
        status(WB, "e.mp4", 40);
        StatusSaverActivity act = start(StatusSaverActivity.class, null);
        idle(100);
        // Only one video exists, so it sits at position 0.
        rv(page(act, 1, StatusVideoFragment.class)).findViewHolderForAdapterPosition(0)
                .itemView.findViewById(R.id.guridonwndhk).performClick();
        VideoStatusActivity video = next(act, VideoStatusActivity.class);
        File saved = new File(Utils.getDirectory("Whatsapp Video"), "e.mp4");
        TextView text = video.findViewById(R.id.unlealzihb);
        assertEquals("Download", text.getText().toString());
        video.findViewById(R.id.whereonkfki).performClick();
        assertEquals(40, saved.length());
        assertEquals("Delete", text.getText().toString());
        video.findViewById(R.id.whereonkfki).performClick();
        assertFalse(saved.exists());
        assertTrue(video.isFinishing());
    }

    @Test
    public void savedStatusesButtonOpensScreenWhoseTabsListSavedFiles() throws Exception {
        // The files go straight into the app's saved folders, so they show up without any save
        // tap.
        status(new File(Utils.getDirectory("Whatsapp Image")), "x.jpg", 5);
        status(new File(Utils.getDirectory("Whatsapp Image")), "y.jpg", 5);
        status(new File(Utils.getDirectory("Whatsapp Video")), "z.mp4", 5);
        StatusSaverActivity act = start(StatusSaverActivity.class, null);
        act.findViewById(R.id.btnSavedStatus).performClick();
        SavedStatusActivity saved = next(act, SavedStatusActivity.class);
        // The idle comes after the saved screen starts, so its pager has attached its fragments
        // before page() reads them.
        idle(100);
        assertEquals(set("x.jpg", "y.jpg"), listed(saved, rv(page(saved, 0, SavedImageFragment.class))));
        assertEquals(set("z.mp4"), listed(saved, rv(page(saved, 1, SavedVideoFragment.class))));
    }

    // --- helpers ---

    private static void status(File dir, String name, int bytes) throws IOException {
        // Creates the folder and any missing parents; nothing changes if it already exists.
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name))) {
            // Writes the given number of zero bytes, so copies can be checked by length.
            out.write(new byte[bytes]);
        }
    }

    private static void delete(File f) {
        // listFiles returns null for a plain file or a missing path, which ends the recursion
        // there.
        File[] children = f.listFiles();
        if (children != null) for (File c : children) delete(c);
        // A failed delete is not reported; an entry that cannot be deleted is simply left in
        // place.
        f.delete();
    }

    private static Set<String> set(String... names) {
        // A set lets the test compare listings without depending on row order.
        return new HashSet<>(Arrays.asList(names));
    }

    /** Shows the pager's page i and returns the view of its fragment of the given type. */
    private static View page(FragmentActivity act, int i, Class<? extends Fragment> type) {
        ((ViewPager) act.findViewById(R.id.hemiteryb)).setCurrentItem(i);
        // The idle lets the pager attach the page's fragment before the fragment manager is
        // searched.
        idle(100);
        // The first fragment of the given type is returned, whichever page it belongs to.
        for (Fragment f : act.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return f.getView();
        }
        throw new AssertionError("no " + type.getSimpleName() + " on page " + i);
    }

    /** File path a row opens when its thumbnail is tapped, as the started screen receives it. */
    private static String opened(Activity act, RecyclerView rv, int i) {
        // Each tap starts an activity, and getNextStartedActivity takes the oldest intent not yet
        // read, so earlier intents must already be consumed.
        rv.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.guridonwndhk).performClick();
        Intent intent = shadowOf(act).getNextStartedActivity();
        // Rows that send "videoPath" give the path directly; other rows send the whole itemList
        // plus a "pos" index into it.
        if (intent.hasExtra("videoPath")) return intent.getStringExtra("videoPath");
        return (String) ((ArrayList<?>) intent.getSerializableExtra("itemList")).get(intent.getIntExtra("pos", -1));
    }

    /** Names of the files the grid's rows open. */
    private static Set<String> listed(Activity act, RecyclerView rv) {
        Set<String> names = new HashSet<>();
        int n = rv.getAdapter().getItemCount();
        for (int i = 0; i < n; i++) names.add(new File(opened(act, rv, i)).getName());
        // Each row must open a different file name, or the set would be smaller than the row
        // count.
        assertEquals("duplicate rows", n, names.size());
        return names;
    }

    private static ImageView saveIcon(Activity act, RecyclerView rv, String name) {
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            // Matching "/" + name keeps "a.jpg" from also matching a path ending in "xa.jpg".
            if (opened(act, rv, i).endsWith("/" + name)) {
                return rv.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.viremen);
            }
        }
        throw new AssertionError("no row for " + name);
    }

    private static int icon(ImageView view) {
        // getCreatedFromResId gives the resource id the drawable was loaded from, for comparison
        // with R.drawable ids.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }
}
