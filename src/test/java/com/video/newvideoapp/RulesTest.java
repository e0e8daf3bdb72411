/*
 * Checks the helpers in Utils and what a media scan and the all-videos list build from rows put
 * into the test media store. The inherited helpers (addVideo, addImage, file, scan, start, idle)
 * seed the store and drive the screens, and the tests then read the static lists
 * Utils.listAllVideo, Utils.listFolder and Utils.listImageFolder that the scan fills. The last
 * test goes through the toolbar menu and reads the adapter's view types rather than any row text.
 */
package com.video.newvideoapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.Menu;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.video.newvideoapp.Activities.VideoFolderActivity;
import com.video.newvideoapp.Extras.Utils;

import org.junit.Test;

import java.io.File;

/** The formats, paths and list rules that the screens rest on. */
public class RulesTest extends AppTestBase {

    @Test
    public void formatsDurationsSizesDatesAndNames() {
        // 999 ms is cut down to whole seconds, so it shows as zero rather than rounding up to one
        // second.
        assertEquals("00:00", Utils.getFileDurationInFormat(999));
        assertEquals("01:05", Utils.getFileDurationInFormat(65_000));
        // 3,725,000 ms is 1 h 2 min 5 s, and an hours field appears only here; 65,000 ms in the
        // line above stays in minutes and seconds.
        assertEquals("01:02:05", Utils.getFileDurationInFormat(3_725_000));
        assertEquals("0 B", Utils.getFileSizeInFormat(0));
        assertEquals("512 B", Utils.getFileSizeInFormat(512));
        // 1536 / 1024 = 1.5, so a fraction is kept with one decimal.
        assertEquals("1.5 KB", Utils.getFileSizeInFormat(1536));
        // An exact number of megabytes prints with no decimal part.
        assertEquals("5 MB", Utils.getFileSizeInFormat(5L * 1024 * 1024));
        assertEquals("01 Mar 2024", Utils.getDateFromTimeStamp(1_709_294_400_000L));
        assertEquals("c.d.mp4", Utils.getFileNameFromPath("/a/b/c.d.mp4"));
        // The extension is taken after the last dot of the file name, so the dot in the folder
        // "b.x" is not used.
        assertEquals(".mp4", Utils.getExtensionFromPath("/a/b.x/c.d.mp4"));
        // With no dot in the file name the result is empty, even though a parent folder has one.
        assertEquals("", Utils.getExtensionFromPath("/a/b.x/c"));
    }

    @Test
    public void directoryIsTheAppsOwnFolderCreatedWhenMissing() {
        String path = Utils.getDirectory("Whatsapp Image");
        // The returned path ends with a separator, so callers can append a file name directly.
        assertTrue(path.endsWith(File.separator));
        assertTrue(path.startsWith(storage.getAbsolutePath() + File.separator));
        assertTrue(new File(path).isDirectory());
        // A second call gives the same string once the folder exists.
        assertEquals(path, Utils.getDirectory("Whatsapp Image"));
    }

    @Test
    public void scanLeavesVideosWithoutBucketOutOfFoldersAndDropsLaterNamelessImages() throws Exception {
        // Two buckets whose ids "1" and "12" differ give two folders, even though their names
        // share a prefix.
        addVideo("Movies/a.mp4", "1", "Movies", 2000, 10, 1000);
        addVideo("Movies/b.mp4", "12", "Movies 2", 1000, 10, 1000);
        File loose = file("loose.mp4", 10);
        // This video is inserted directly with no bucket columns, so it has a path, name and date
        // but belongs to no folder.
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DATA, loose.getAbsolutePath());
        values.put(MediaStore.Video.Media.DISPLAY_NAME, loose.getName());
        values.put(MediaStore.Video.Media.DATE_TAKEN, 3000);
        app.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
        // This image has a path and date but no display name or bucket.
        ContentValues image = new ContentValues();
        image.put(MediaStore.MediaColumns.DATA, file("nameless.jpg", 10).getAbsolutePath());
        image.put(MediaStore.Images.Media.DATE_TAKEN, 1000);
        app.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, image);
        addImage("Pictures/x.jpg", "Pictures", 2000);
        scan();

        // All three videos reach the flat list, including the one without a bucket.
        assertEquals(3, Utils.listAllVideo.size());
        // Only the two bucketed videos make folders, so folder 0 holds a single video.
        assertEquals(2, Utils.listFolder.size());
        assertEquals(1, Utils.listFolder.get(0).getListVideo().size());
        // Only the named image in Pictures yields an image folder.
        assertEquals("[Pictures]", Utils.listImageFolder.toString());
    }

    @Test
    public void allVideosPutAHeaderWhereTheDayChangesAndAnAdSlotBeforeEveryFifthVideo() throws Exception {
        long day = 86_400_000L;
        for (int i = 0; i < 6; i++) {
            // The first three videos share one day and the last three fall a day earlier;
            // subtracting i keeps every timestamp distinct, so the order within a day is fixed.
            addVideo("Movies/v" + i + ".mp4", "1", "Movies", 1_709_294_400_000L - (i < 3 ? 0 : day) - i, 10, 1000);
        }
        scan();
        VideoFolderActivity screen = start(VideoFolderActivity.class, new Intent());
        idle(10);
        Menu menu = ((Toolbar) screen.findViewById(R.id.usufruc)).getMenu();
        assertEquals("All Videos", menu.getItem(0).getTitle());
        // Triggers the "All Videos" menu item as a tap would, and idle(100) then lets the new list
        // fill.
        menu.performIdentifierAction(menu.getItem(0).getItemId(), 0);
        idle(100);
        RecyclerView.Adapter<?> adapter = ((RecyclerView) screen.findViewById(R.id.rhytonfzogiq)).getAdapter();
        // H = date header, A = ad slot, V = video
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // View type 0, 1 or 2 maps to V, H or A.
            rows.append("VHA".charAt(adapter.getItemViewType(i)));
        }
        // Traced: header for day one, ad, videos 1 to 3, header for day two, videos 4 and 5, ad,
        // video 6. Ads therefore come before the videos at zero-based indexes 0 and 5.
        assertEquals("HAVVVHVVAV", rows.toString());
    }
}
