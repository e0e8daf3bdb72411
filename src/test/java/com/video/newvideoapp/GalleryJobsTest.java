/*
 * Covers the gallery: the folder grid with per-folder image counts, the image list that groups a
 * folder's images under date headers, and the preview's properties, rename, share, set-as and
 * delete actions. Each test first inserts images and runs the start screen's scan. It then reaches
 * the gallery as a user would, through the home's button and its delayed launch. Rows are looked
 * up by adapter position after rv lays the list out tall enough for every row to have a holder.
 * Items are compared by absolute path, with null standing for a date header.
 */
package com.video.newvideoapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.video.newvideoapp.Activities.GalleryActivity;
import com.video.newvideoapp.Activities.ImageListActivity;
import com.video.newvideoapp.Activities.ImagePreviewActivity;
import com.video.newvideoapp.Activities.HomeActivity;
import com.video.newvideoapp.Adapter.GroupedMediaAdapter;
import com.video.newvideoapp.Classes.ImageItem;
import com.video.newvideoapp.Extras.Utils;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** Gallery jobs: folders with counts, date-grouped image list, and the preview's actions. */
public class GalleryJobsTest extends AppTestBase {
    /**
     * One day in milliseconds: 24 × 60 × 60 × 1000.
     */
    private static final long DAY = 86_400_000L;
    /** 10 Mar 2024 12:00 UTC: noon, so the day is the same in any time zone. */
    private static final long MAR10 = 1_710_072_000_000L;

    /**
     * The three counted Camera images, kept so paths can be compared after renames and deletes.
     */
    private File a, b, c;

    /** Camera: a (10 Mar), b, c (11 Mar) and a newer GIF; Screens: s (12 Mar). Then the scan. */
    private void images() throws Exception {
        // Timestamps: a is 10 Mar noon, b is 11 Mar noon and c is one hour later, so c is the
        // newest counted Camera image. The GIF (15 Mar) is newest of all but is not counted, and
        // Screens' s falls on 12 Mar.
        a = addImage("DCIM/Camera/a.jpg", "Camera", MAR10);
        b = addImage("DCIM/Camera/b.jpg", "Camera", MAR10 + DAY);
        c = addImage("DCIM/Camera/c.jpg", "Camera", MAR10 + DAY + 3_600_000L);
        addImage("DCIM/Camera/anim.gif", "Camera", MAR10 + 5 * DAY);
        addImage("Pictures/Screens/s.png", "Screens", MAR10 + 2 * DAY);
        scan();
    }

    /** Home → Gallery, as the home's Gallery button opens it (through the interstitial gate). */
    private GalleryActivity gallery() {
        Activity home = start(HomeActivity.class, new Intent(app, HomeActivity.class));
        home.findViewById(R.id.broadcloth).performClick();
        // The 600 ms idle covers the home's delayed launch. The 100 ms after it runs the gallery's
        // own posted work.
        idle(600);
        GalleryActivity gallery = next(home, GalleryActivity.class);
        idle(100);
        return gallery;
    }

    /** Taps a cell's R.id.schemat and starts the screen it asks for. */
    private <T extends Activity> T tap(Activity from, int position, Class<T> type) {
        cell(from, position).findViewById(R.id.schemat).performClick();
        T next = next(from, type);
        idle(100);
        return next;
    }

    private static View cell(Activity activity, int position) {
        // findViewHolderForAdapterPosition gives null for a row with no holder, which is why rv
        // lays the list out 20000 px tall.
        return rv(activity).findViewHolderForAdapterPosition(position).itemView;
    }

    private static List<String> paths(List<ImageItem> items) {
        List<String> out = new ArrayList<>();
        for (ImageItem item : items) out.add(item.getImagePath());
        return out;
    }

    private static List<String> paths(File... files) {
        List<String> out = new ArrayList<>();
        // A null file maps to null, matching the null path of a date-header item.
        for (File f : files) out.add(f == null ? null : f.getAbsolutePath());
        return out;
    }

    @Test
    public void galleryShowsFoldersWithCountsAndListGroupsImagesUnderDateHeaders() throws Exception {
        images();
        GalleryActivity gallery = gallery();
        RecyclerView grid = gallery.findViewById(R.id.rhytonfzogiq);
        assertEquals(2, grid.getAdapter().getItemCount());
        // Newest first; the GIF is left out of Camera's count.
        assertEquals("Screens", text(cell(gallery, 0), R.id.rotame));
        assertEquals("1 Images", text(cell(gallery, 0), R.id.dehisceb));
        assertEquals("Camera", text(cell(gallery, 1), R.id.rotame));
        assertEquals("3 Images", text(cell(gallery, 1), R.id.dehisceb));

        ImageListActivity list = tap(gallery, 1, ImageListActivity.class);
        assertEquals("Camera", list.getSupportActionBar().getTitle());
        // Header, 11 Mar images (c, b), header, 10 Mar image (a).
        assertEquals(paths(null, c, b, null, a), paths(ImageListActivity.list));
        // Headers show the day as dd MMM yyyy, with the newest day first.
        assertEquals("11 Mar 2024", text(cell(list, 0), R.id.levira));
        assertEquals("10 Mar 2024", text(cell(list, 3), R.id.levira));
        // An image row has no header text view, so the lookup gives null.
        assertNull(cell(list, 1).findViewById(R.id.levira));
    }

    @Test
    public void previewOpensAtTappedImageShowsPropertiesRenamesAndDeletes() throws Exception {
        images();
        // In [header, c, b, header, a], position 2 is b.
        ImageListActivity list = tap(gallery(), 1, ImageListActivity.class); // Camera
        ImagePreviewActivity preview = tap(list, 2, ImagePreviewActivity.class); // b
        ViewPager pager = preview.findViewById(R.id.zaffrenyu);
        // Without headers the images are [c, b, a], so b opens on page 1, and listTemp holds that
        // header-free path list.
        assertEquals(1, pager.getCurrentItem());
        assertEquals(b.getAbsolutePath(), GroupedMediaAdapter.listTemp.get(1));

        // Properties of b.
        preview.findViewById(R.id.nutantozxo).performClick();
        AlertDialog props = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("b.jpg", ((TextView) props.findViewById(R.id.terato)).getText().toString());
        assertEquals(b.getAbsolutePath(), ((TextView) props.findViewById(R.id.thermmhguq)).getText().toString());
        // The 100 bytes written by addImage are under 1024, so the size shows in bytes.
        assertEquals("100 B", ((TextView) props.findViewById(R.id.niccol)).getText().toString());
        props.dismiss();

        // Rename b to "holiday": the extension stays, both lists follow.
        preview.findViewById(R.id.pursuivan).performClick();
        AlertDialog rename = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText name = rename.findViewById(R.id.tachym);
        // The field is prefilled with the name minus its extension.
        assertEquals("b", name.getText().toString());
        name.setText("holiday");
        rename.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(100);
        // The old .jpg extension is appended to the new name.
        File renamed = new File(b.getParentFile(), "holiday.jpg");
        assertFalse(b.exists());
        assertTrue(renamed.exists());
        // Camera is index 1 of listImageFolder. Its order c, holiday, a is unchanged, with only
        // b's entry replaced.
        assertEquals(paths(c, renamed, a), paths(Utils.listImageFolder.get(1).getListImage()));
        assertEquals(paths(null, c, renamed, null, a), paths(ImageListActivity.list));
        // The page itself follows the new name.
        preview.findViewById(R.id.nutantozxo).performClick();
        props = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("holiday.jpg", ((TextView) props.findViewById(R.id.terato)).getText().toString());
        assertEquals(renamed.getAbsolutePath(), ((TextView) props.findViewById(R.id.thermmhguq)).getText().toString());
        props.dismiss();

        // Share and Set as hand other apps a readable content URI of the renamed file.
        preview.findViewById(R.id.ouddhuwt).performClick();
        // Share and Set as go out through a chooser, so the target intent sits in EXTRA_INTENT.
        Intent send = shadowOf(preview).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // readable queries the content URI for OpenableColumns.SIZE. Getting 100 shows that the
        // URI resolves to the renamed file.
        assertEquals(100, readable(send.getParcelableExtra(Intent.EXTRA_STREAM)));
        preview.findViewById(R.id.rectalgi).performClick();
        Intent setAs = shadowOf(preview).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(100, readable(setAs.getData()));

        // Renaming onto a name already taken keeps both files and the lists as they were.
        preview.findViewById(R.id.pursuivan).performClick();
        rename = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) rename.findViewById(R.id.tachym)).setText("c");
        rename.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(100);
        assertTrue(renamed.exists() && c.exists());
        assertEquals(paths(c, renamed, a), paths(Utils.listImageFolder.get(1).getListImage()));
        // Page 1 still points at holiday.jpg.
        assertEquals(renamed.getAbsolutePath(), GroupedMediaAdapter.listTemp.get(1));

        // Swipe to c and delete it: file and list items go, the preview closes.
        pager.setCurrentItem(0);
        preview.findViewById(R.id.talliatey).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(100);
        assertFalse(c.exists());
        assertEquals(paths(renamed, a), paths(Utils.listImageFolder.get(1).getListImage()));
        // c goes from both lists, while the 11 Mar header stays because holiday.jpg is still under
        // it.
        assertEquals(paths(null, renamed, null, a), paths(ImageListActivity.list));
        // Deleting closes the preview.
        assertTrue(preview.isFinishing());
    }
}
