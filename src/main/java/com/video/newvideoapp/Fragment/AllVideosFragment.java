/*
 * Builds the list the adapter shows from the shared Utils.listAllVideo. addDate copies the videos
 * in order, puts a header item (a VideoItem holding only a date) before each run of equal dates
 * and clears each video's selected flag, then addAdvertisement mixes null placeholders in among
 * the videos. The adapter keeps the one ArrayList this fragment owns, so every rebuild clears and
 * refills that same object and then calls notifyDataSetChanged. The options menu can rebuild the
 * list reversed, restore it through addDate, or strip the headers and placeholders and sort the
 * bare videos by name or by file size.
 */
package com.video.newvideoapp.Fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.video.newvideoapp.Adapter.VideoAdapter;
import com.video.newvideoapp.Classes.VideoItem;
import com.video.newvideoapp.Extras.Utils;
import com.video.newvideoapp.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * Lists every video from Utils.listAllVideo, grouped under date header rows, and lets the
 * menu re-sort them.
 */
public class AllVideosFragment extends Fragment {
    private Activity activity;
    private RecyclerView recyclerView;
    private LinearLayoutManager linearLayoutManager;
    private VideoAdapter videoAdapter;
    /**
     * The only list the adapter ever gets; later code changes it in place instead of replacing it,
     * so the adapter keeps seeing the current contents.
     */
    private ArrayList<VideoItem> list=new ArrayList<>();

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
    }

    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.immissioniwlii, viewGroup, false);
        activity=getActivity();
        recyclerView = inflate.findViewById(R.id.rhytonfzogiq);
        linearLayoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Runs before the adapter is built, so the adapter's first pass already has the headers
        // and placeholders.
        addDate();
        videoAdapter = new VideoAdapter(activity, list);
        recyclerView.setAdapter(videoAdapter);
        return inflate;
    }
    /**
     * A header goes in whenever a video's date differs from the one before it, so only adjacent
     * videos share a group: dates A, A, B, A give headers A, B, A. An empty listAllVideo leaves
     * the list empty.
     */
    public void addDate() {
        try {
            list.clear();
            String temp="";
            for (int i = 0; i < Utils.listAllVideo.size(); i++) {
                String date = Utils.listAllVideo.get(i).getDateTaken();
                // The first video always gets a header, and setting temp here stops the check
                // below from adding a second one for it.
                if (i==0){
                    list.add(new VideoItem(null, null, date, null, null, false));
                    temp =date;
                }

                if (!temp.equals(date)){
                    list.add(new VideoItem(null, null, date, null, null, false));
                    temp= date;
                }
                // These are the shared objects from Utils.listAllVideo, so the reset shows
                // wherever those same objects are used.
                Utils.listAllVideo.get(i).setSelected(false);
                list.add(Utils.listAllVideo.get(i));
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        addAdvertisement();
    }

    // Inserts a null placeholder before every fifth video entry
    public void addAdvertisement() {
        try {
            ArrayList<VideoItem> arrayList = new ArrayList<>();
            arrayList.clear();
            int count = 0;
            for (int i = 0; i < list.size(); i++) {
                // count advances only for entries with a video path, so headers never move it and
                // a null goes before the 1st, 6th, 11th... video. For example, header, v1..v6
                // becomes header, null, v1..v5, null, v6.
                if (list.get(i).getVideoPath() != null) {
                    if (count % 5 == 0) {
                        arrayList.add(null);
                    }
                    count++;
                }
                arrayList.add(list.get(i));
            }
            // Refills the same list object, so the adapter built on it shows the result.
            list.clear();
            list.addAll(arrayList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_sort, menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The chosen item is checked before anything happens, and true is returned for every item,
        // known or not.
        item.setChecked(true);
        switch (item.getItemId()) {
            case R.id.menuDateAsc:
                ArrayList<VideoItem> arrayList = new ArrayList<>();
                // Works on a reversed copy so that Utils.listAllVideo keeps its order for addDate.
                // The loop groups items the same way addDate does, but no placeholders are added
                // afterwards.
                arrayList.addAll(Utils.listAllVideo);
                Collections.reverse(arrayList);
                try {
                    list.clear();
                    String temp = "";
                    for (int i = 0; i < arrayList.size(); i++) {
                        String date = arrayList.get(i).getDateTaken();
                        if (i == 0) {
                            list.add(new VideoItem(null, null, date, null, null, false));
                            temp = date;
                        }
                        if (!temp.equals(date)) {
                            list.add(new VideoItem(null, null, date, null, null, false));
                            temp = date;
                        }
                        arrayList.get(i).setSelected(false);
                        list.add(arrayList.get(i));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                videoAdapter.notifyDataSetChanged();
                break;
            case R.id.menuDateDsc:
                // Rebuilds the list from listAllVideo in its own order, which brings back the
                // headers and placeholders that the name and size sorts remove.
                addDate();
                videoAdapter.notifyDataSetChanged();
                break;
            case R.id.menuNameAsc:
                // Removes nulls and header items (those with no video path) before sorting. The
                // null test comes first so getVideoPath is never called on null, and i-- rechecks
                // the element that shifted into slot i.
                for (int i=0;i<list.size();i++){
                    if (list.get(i)==null || list.get(i).getVideoPath()==null){
                        list.remove(i);
                        i--;
                    }
                }
                // Sorts by name, ignoring case; equal names keep their earlier relative order
                // because Collections.sort is stable.
                Collections.sort(list, new Comparator<VideoItem>() {
                    @Override
                    public int compare(VideoItem o1, VideoItem o2) {
                        return o1.getVideoName().compareToIgnoreCase(o2.getVideoName());
                    }
                });
                videoAdapter.notifyDataSetChanged();
                break;

            case R.id.menuNameDsc:
                for (int i=0;i<list.size();i++){
                    if (list.get(i)==null || list.get(i).getVideoPath()==null){
                        list.remove(i);
                        i--;
                    }
                }
                Collections.sort(list, new Comparator<VideoItem>() {
                    @Override
                    public int compare(VideoItem o1, VideoItem o2) {
                        return o2.getVideoName().compareToIgnoreCase(o1.getVideoName());
                    }
                });
                videoAdapter.notifyDataSetChanged();
                break;
            case R.id.menuSizeAsc:
                for (int i=0;i<list.size();i++){
                    if (list.get(i)==null || list.get(i).getVideoPath()==null){
                        list.remove(i);
                        i--;
                    }
                }
                Collections.sort(list, new Comparator<VideoItem>() {
                    @Override
                    public int compare(VideoItem o1, VideoItem o2) {
                        // File.length is read again on every comparison and returns 0 for a file
                        // that no longer exists, so such entries sort first.
                        long sizeOne = new File(o1.getVideoPath()).length();
                        long sizeTwo = new File(o2.getVideoPath()).length();
                        return Long.compare(sizeOne, sizeTwo);
                    }
                });
                videoAdapter.notifyDataSetChanged();
                break;
            case R.id.menuSizeDsc:
                for (int i=0;i<list.size();i++){
                    if (list.get(i)==null || list.get(i).getVideoPath()==null){
                        list.remove(i);
                        i--;
                    }
                }
                Collections.sort(list, new Comparator<VideoItem>() {
                    @Override
                    public int compare(VideoItem o1, VideoItem o2) {
                        long sizeOne = new File(o1.getVideoPath()).length();
                        long sizeTwo = new File(o2.getVideoPath()).length();
                        // The arguments are swapped, so the largest file comes first.
                        return Long.compare(sizeTwo, sizeOne);
                    }
                });
                videoAdapter.notifyDataSetChanged();
                break;
        }
        return true;
    }
}
