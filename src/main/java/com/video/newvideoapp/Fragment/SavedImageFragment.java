/*
 * Shows the saved-image folder as a two-column grid, passing absolute file paths to
 * ImagePathAdapter and showing llNoData only when the folder yields nothing. onCreateView finds
 * the views and calls setRecyclerView, and onResume calls it again, so the folder is scanned on
 * first display and each time the fragment resumes.
 */
package com.video.newvideoapp.Fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.video.newvideoapp.Adapter.ImagePathAdapter;
import com.video.newvideoapp.Extras.Utils;
import com.video.newvideoapp.R;

import java.io.File;
import java.util.ArrayList;

public class SavedImageFragment extends Fragment {
    private Activity activity;
    private LinearLayout llNoData;
    private RecyclerView recyclerView;
    private GridLayoutManager gridLayoutManager;
    private ImagePathAdapter whatsappSavedImageAdapter;
    /**
     * Reused across rescans; setRecyclerView clears it first so entries never pile up.
     */
    private ArrayList<String> list=new ArrayList<>();

    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.rictalggkzllcbsdyirdupzgybbt, viewGroup, false);
        activity=getActivity();
        llNoData = inflate.findViewById(R.id.quisquous);
        recyclerView = inflate.findViewById(R.id.rhytonfzogiq);
        setRecyclerView();
        return inflate;
    }

    /**
     * Rebuilds the layout manager, list and adapter on every call. listFiles returns null if the
     * directory is missing or unreadable, which leaves the list empty.
     */
    public void setRecyclerView() {
        gridLayoutManager = new GridLayoutManager(activity, 2);
        recyclerView.setLayoutManager(gridLayoutManager);
        list.clear();
        File[] listFiles = new File(Utils.getDirectory("Whatsapp Image")).listFiles();
        for (int i = 0; listFiles != null && i < listFiles.length; i++) {
            // Every entry listFiles returns is added, subfolders included, in the order listFiles
            // gives them.
            list.add(listFiles[i].getAbsolutePath());
        }
        whatsappSavedImageAdapter = new ImagePathAdapter(activity, list);
        recyclerView.setAdapter(whatsappSavedImageAdapter);
        // Checked after the adapter is set, so the empty-state view matches what the grid now
        // holds.
        if (list.size() == 0) {
            llNoData.setVisibility(View.VISIBLE);
        } else {
            llNoData.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Picks up files added or removed while the fragment was in the background.
        setRecyclerView();
    }
}
