/*
 * Shows the saved-video folder as a two-column grid, passing absolute file paths to
 * ThumbnailAdapter and showing llNoData when there are none. setRecyclerView does the whole
 * scan-and-bind step. onCreateView calls it once the views are found and onResume calls it again,
 * so coming back to the fragment reflects any change in the folder.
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

import com.video.newvideoapp.Adapter.ThumbnailAdapter;
import com.video.newvideoapp.Extras.Utils;
import com.video.newvideoapp.R;

import java.io.File;
import java.util.ArrayList;

public class SavedVideoFragment extends Fragment {
    private Activity activity;
    private  LinearLayout llNoData;
    private RecyclerView recyclerView;
    private GridLayoutManager gridLayoutManager;
    private ThumbnailAdapter whatsappSavedVideoAdapter;
    /**
     * Stays the same object across calls; setRecyclerView clears it before refilling it.
     */
    private ArrayList<String> list = new ArrayList<>();

    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.xanthocomicipwlsxdkisnzmcti, viewGroup, false);
        activity=getActivity();
        llNoData = inflate.findViewById(R.id.quisquous);
        recyclerView = inflate.findViewById(R.id.rhytonfzogiq);
        setRecyclerView();
        return inflate;
    }

    /**
     * Rebuilds the grid and adapter on every call; a null from listFiles, such as for a missing
     * directory, leaves the list empty.
     */
    public void setRecyclerView() {
        gridLayoutManager = new GridLayoutManager(activity, 2);
        recyclerView.setLayoutManager(gridLayoutManager);
        list.clear();
        File[] listFiles = new File(Utils.getDirectory("Whatsapp Video")).listFiles();
        for (int i = 0; listFiles != null && i < listFiles.length; i++) {
            // There is no filter on file type: every entry listFiles returns, subfolders included,
            // becomes a path.
            list.add(listFiles[i].getAbsolutePath());
        }
        whatsappSavedVideoAdapter = new ThumbnailAdapter(activity, list);
        recyclerView.setAdapter(whatsappSavedVideoAdapter);
        // Decided after binding, so the empty view always matches the latest scan.
        if (list.size() == 0) {
            llNoData.setVisibility(View.VISIBLE);
        } else {
            llNoData.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        setRecyclerView();
    }
}
