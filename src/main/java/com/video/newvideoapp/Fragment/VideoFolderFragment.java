/*
 * Shows the folders from Utils.listFolder in a vertical list through VideoFolderAdapter, with null
 * placeholders mixed in by addAdvertisement. onCreateView takes the shared list, lets
 * addAdvertisement swap in a new padded list, and only then builds the adapter on it, so
 * Utils.listFolder itself is left unchanged. Each time the page becomes visible after that, the
 * adapter is told to redraw.
 */
package com.video.newvideoapp.Fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.video.newvideoapp.Adapter.VideoFolderAdapter;
import com.video.newvideoapp.Classes.VideoFolder;
import com.video.newvideoapp.Extras.Utils;
import com.video.newvideoapp.R;

import java.util.ArrayList;

/**
 * Folder list backed by Utils.listFolder with null placeholders mixed in for the adapter.
 */
public class VideoFolderFragment extends Fragment {
    private Activity activity;
    private RecyclerView recyclerView;
    private VideoFolderAdapter folderAdapter;
    private LinearLayoutManager linearLayoutManager;
    private ArrayList<VideoFolder> list=new ArrayList<>();

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        // The null check covers calls made before onCreateView has built the adapter.
        if (menuVisible && folderAdapter != null) folderAdapter.notifyDataSetChanged();
    }

    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.homileticsixqrgmoswqb, viewGroup, false);
        activity=getActivity();
        recyclerView = inflate.findViewById(R.id.rhytonfzogiq);
        linearLayoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(linearLayoutManager);
        list= Utils.listFolder;
        addAdvertisement();
        folderAdapter = new VideoFolderAdapter(activity, list);
        recyclerView.setAdapter(folderAdapter);
        return inflate;
    }
    // Inserts a null placeholder before every fifth folder
    public void addAdvertisement() {
        try {
            ArrayList<VideoFolder> folderArray = new ArrayList<>();
            folderArray.clear();
            int counter = 0;
            for (int i = 0; i < list.size(); i++) {
                // Every folder counts here, so a null goes before the 1st, 6th, 11th... folder:
                // seven folders give null, f1..f5, null, f6, f7, and an empty list stays empty.
                if (counter % 5 == 0) {
                    folderArray.add(null);
                }
                counter++;
                folderArray.add(list.get(i));
            }
            // Replaces the field with the new list instead of refilling it, which is why the
            // adapter has to be created after this call.
            this.list = folderArray;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
