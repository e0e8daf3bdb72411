/*
 * Does for videos what the image page does for images. getVideo walks both status roots from
 * StatusSaverActivity and collects paths ending in .mp4 into the static videoslist, which
 * VideoListAdapter shows as a two-column grid. Swipe-to-refresh calls shuffle to clear, rescan,
 * randomize and rebind with a new adapter. onResume only notifies the existing adapter and updates
 * llNoData, relying on onCreateView having built it.
 */
package com.video.newvideoapp.Fragment;

import android.os.Bundle;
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
import com.video.newvideoapp.Adapter.VideoListAdapter;
import com.video.newvideoapp.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

/**
 * Grid of .mp4 files found under StatusSaverActivity.WHATSAPP and WHATSAPPBusiness; videoslist is
 * static, so other classes see the same list.
 */
public class StatusVideoFragment extends Fragment {
    View view;
    private VideoListAdapter mAdapter;
    private RecyclerView recyclerView;
    private LinearLayoutManager mLayoutManager;
    private  LinearLayout llNoData;
    private SwipeRefreshLayout swipeRefreshLayout;
    public static ArrayList<String> videoslist;
    boolean isDeleteVisible = false;

    @Override
    public void setMenuVisibility(final boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        if (menuVisible) {
            // The image page sets the same flag to false, so its value follows the page made
            // visible last.
            StatusSaverActivity.isVisible = true;
        }
    }
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
          view = layoutInflater.inflate(R.layout.zinniasukxpsgaqyvzlp, viewGroup, false);
         llNoData = view.findViewById(R.id.quisquous);
          recyclerView = view.findViewById(R.id.rhytonfzogiq);
          swipeRefreshLayout=view.findViewById(R.id.unseelmstefscasxnc);
          recyclerView.setHasFixedSize(true);
        mLayoutManager = new GridLayoutManager(getActivity(), 2, GridLayoutManager.VERTICAL, false);
          recyclerView.setLayoutManager(mLayoutManager);
          // Must exist before getVideo runs, since the scan adds straight into it; the new
          // instance also replaces whatever the static field held before.
          videoslist = new ArrayList<>();
          getVideo(StatusSaverActivity.WHATSAPP);
          mAdapter = new VideoListAdapter(getActivity(), videoslist,recyclerView,isDeleteVisible);
          recyclerView.setAdapter(mAdapter);
          swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
              @Override
              public void onRefresh() {
                shuffle();
                // shuffle has finished by this line, so the spinner stops once the new adapter is
                // in place.
                swipeRefreshLayout.setRefreshing(false);
              }
            });
          // Evaluated here once; rescans from shuffle leave llNoData as it is until onResume runs.
          if (videoslist.size()==0) {
            llNoData.setVisibility(View.VISIBLE);
          }else {
            llNoData.setVisibility(View.GONE);
          }
          return view;
    }
    /**
     * Rescans both roots, then shuffles the result.
     */
    public void shuffle(){
        // Without this clear, each refresh would append a second copy of every path.
        videoslist.clear();
        mLayoutManager = new GridLayoutManager(getActivity(), 2, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(mLayoutManager);
        getVideo(StatusSaverActivity.WHATSAPP);
        // Seeded with the time, so repeated refreshes give different orders.
        Collections.shuffle(videoslist, new Random(System.currentTimeMillis()));
        mAdapter = new VideoListAdapter(getActivity(), videoslist,recyclerView,isDeleteVisible);
        recyclerView.setAdapter(mAdapter);
    }
    /**
     * Called with WHATSAPP, scans both roots; a recursive call scans only the subfolder it is given.
     */
    public void  getVideo(File rootfile){
       ArrayList<File> temp =new ArrayList<>();
        // Uses a reference comparison, so only the WHATSAPP object itself triggers two passes (j=0
        // WHATSAPP, j=1 WHATSAPPBusiness). A subfolder passed in during recursion gets a single
        // pass over itself.
        boolean isRoot = rootfile == StatusSaverActivity.WHATSAPP;
        for (int j=0;j<(isRoot ? 2 : 1);j++) {
            if (j == 0 && isRoot) {
                rootfile = StatusSaverActivity.WHATSAPP;
            } else if (j == 1) {
                rootfile = StatusSaverActivity.WHATSAPPBusiness;
            }
            File[] allFiles = rootfile.listFiles();
            // A null from listFiles, such as for a missing folder, skips that pass without error.
            if (allFiles != null && allFiles.length > 0) {
                for (int i = 0; i < allFiles.length; i++) {
                    File file = allFiles[i];
                    if (file.isDirectory()) {
                        temp.add(file);
                        getVideo(file);
                    } else {
                        // Only names ending exactly in lowercase .mp4 are kept; other files,
                        // including .MP4, are ignored.
                        if (file.getName().endsWith( ".mp4")) {
                            temp.add(file);
                            videoslist.add(String.valueOf(file));
                        }
                    }
                }
            }
        }
    }
    public void onResume() {
        super.onResume();
        mAdapter.notifyDataSetChanged();
        if (videoslist.size()==0) {
            llNoData.setVisibility(View.VISIBLE);
        }else {
            llNoData.setVisibility(View.GONE);
        }

    }
}
