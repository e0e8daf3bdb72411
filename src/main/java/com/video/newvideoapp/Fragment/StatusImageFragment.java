/*
 * Gathers status images by walking the two root folders from StatusSaverActivity recursively, then
 * binds their paths to SavedImagesAdapter in a two-column grid. onCreateView creates a fresh
 * static imageslist and fills it through getImage. Pull-to-refresh calls shuffle, which clears
 * that list, rescans, randomizes the order and installs a new adapter. onResume only redraws the
 * current adapter and updates the empty view, so it relies on onCreateView having run first.
 */
package com.video.newvideoapp.Fragment;

import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.video.newvideoapp.Activities.StatusSaverActivity;
import com.video.newvideoapp.Adapter.SavedImagesAdapter;
import com.video.newvideoapp.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

/**
 * Grid of .jpg files found under StatusSaverActivity.WHATSAPP and WHATSAPPBusiness; imageslist is
 * static and shared.
 */
public class StatusImageFragment extends Fragment {
    View view;
    private SavedImagesAdapter mAdapter;
    private RecyclerView recyclerView;
    private LinearLayoutManager mLayoutManager;
    private  LinearLayout llNoData;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Reassigned on each onCreateView, so other classes reading this static field see the newest
     * instance.
     */
    public static ArrayList<String> imageslist;
    boolean isDeleteVisible = false;

    @Override
    public void setMenuVisibility(final boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        // The video page sets the same flag to true, so its value follows whichever status page
        // was made visible last.
        if (menuVisible) {
            StatusSaverActivity.isVisible = false;
        }
    }
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
     view = layoutInflater.inflate(R.layout.burgravekkqdtxsfrbpcck, viewGroup, false);
     imageslist = new ArrayList<>();
      // Installs a VM policy built with no detections enabled, replacing any process-wide VM
      // policy set earlier.
      StrictMode.VmPolicy vmPolicy = new StrictMode.VmPolicy.Builder().build();
      StrictMode.setVmPolicy(vmPolicy);
      llNoData =  view.findViewById(R.id.quisquous);
      recyclerView =  view.findViewById(R.id.rhytonfzogiq);
      swipeRefreshLayout=view.findViewById(R.id.unseelmstefscasxnc);
      recyclerView.setHasFixedSize(true);
      mLayoutManager = new GridLayoutManager(getActivity(), 2, GridLayoutManager.VERTICAL, false);
      recyclerView.setLayoutManager(mLayoutManager);
      // Fills imageslist before the adapter is built and before the empty check below.
      getImage(StatusSaverActivity.WHATSAPP);
        mAdapter = new SavedImagesAdapter(getActivity(), imageslist,recyclerView, isDeleteVisible);
      recyclerView.setAdapter(mAdapter);
      swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            shuffle();
            // The spinner is stopped right after, since shuffle runs synchronously on this thread.
            swipeRefreshLayout.setRefreshing(false);
        }
              });
      if (imageslist.size()==0) {
          llNoData.setVisibility(View.VISIBLE);
      }else {
          llNoData.setVisibility(View.GONE);
      }
     return view;
    }
    /**
     * Rescans both roots, then shuffles the result. The adapter here gets the application context,
     * unlike onCreateView.
     */
    public void shuffle(){
        // Clearing first stops a rescan from appending duplicates of the paths already listed.
        imageslist.clear();
        mLayoutManager = new GridLayoutManager(getActivity(), 2, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(mLayoutManager);
        getImage(StatusSaverActivity.WHATSAPP);
        // Seeded with the current time, so each refresh gives a different order.
        Collections.shuffle(imageslist, new Random(System.currentTimeMillis()));
        mAdapter = new SavedImagesAdapter(getActivity().getApplicationContext(), imageslist,recyclerView, isDeleteVisible);
        recyclerView.setAdapter(mAdapter);
    }
    /**
     * Called with WHATSAPP, scans both roots; a recursive call scans only the subfolder it is given.
     */
    public void  getImage(File rootfile){
        ArrayList<File> temp =new ArrayList<>();
        // Compares by reference, so only the exact WHATSAPP object counts as the root call. For
        // it, j=0 scans WHATSAPP and j=1 scans WHATSAPPBusiness, while any other folder gets one
        // pass with rootfile unchanged.
        boolean isRoot = rootfile == StatusSaverActivity.WHATSAPP;
        for (int j=0;j<(isRoot ? 2 : 1);j++) {
            if (j == 0 && isRoot) {
                rootfile = StatusSaverActivity.WHATSAPP;
            } else if (j == 1) {
                rootfile = StatusSaverActivity.WHATSAPPBusiness;
            }
            File[] allFiles = rootfile.listFiles();
            // listFiles gives null for a missing or unreadable folder, and that pass is then
            // skipped.
            if (allFiles != null && allFiles.length > 0) {
                for (int i = 0; i < allFiles.length; i++) {
                    File file = allFiles[i];
                    if (file.isDirectory()) {
                        temp.add(file);
                        // The walk is depth-first, so a subfolder's images are added before the
                        // later entries of its parent.
                        getImage(file);
                    } else {
                        // The match is case-sensitive, so names ending in .JPG or .jpeg are left
                        // out.
                        if (file.getName().endsWith( ".jpg")) {
                            temp.add(file);
                            imageslist.add(String.valueOf(file));
                            Log.d("FileName",String.valueOf(file));
                        }
                    }
                }
            }
        }
    }

    public void onResume() {
        super.onResume();
        mAdapter.notifyDataSetChanged();
        if (imageslist.size()==0) {
            llNoData.setVisibility(View.VISIBLE);
        }else {
            llNoData.setVisibility(View.GONE);
        }
    }
}
