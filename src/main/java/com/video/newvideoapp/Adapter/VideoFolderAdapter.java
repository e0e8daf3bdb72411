/*
 * Lists video folders, with null entries in the list standing for native ad rows. Each folder row
 * shows the folder name, its video count and its path. Tapping a folder row starts
 * VideoListActivity and passes the folder's name and its video list in the Intent. Ad rows are
 * filled through AdHelper each time they are bound.
 */
package com.video.newvideoapp.Adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.video.newvideoapp.Activities.VideoListActivity;
import com.video.newvideoapp.Classes.VideoFolder;
import com.video.newvideoapp.Extras.TemplateView;
import com.video.newvideoapp.Extras.AdHelper;
import com.video.newvideoapp.R;

import java.util.ArrayList;

public class VideoFolderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Activity activity;
    private ArrayList<VideoFolder> list;

    /**
     * View type values that getItemViewType returns and onCreateViewHolder switches on.
     */
    private int ITEM_DATA = 0;
    private int ITEM_AD = 1;

    public VideoFolderAdapter(Activity activity, ArrayList<VideoFolder> list) {
        this.activity = activity;
        this.list = list;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        if (viewType == ITEM_DATA) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.gemelliparousfqmylduqso, parent, false);
            holder = new ItemHolder(view);
        } else if (viewType == ITEM_AD) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.allwherecgvxiubtruoatyrc, parent, false);
            holder = new AdHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final int viewType = getItemViewType(position);
        // For ad rows data is null, so only the data branch reads from it.
        final VideoFolder data = list.get(position);
        if (viewType == ITEM_DATA) {
            final ItemHolder itemHolder = (ItemHolder) holder;
            itemHolder.tvName.setText(data.getFolderName());
            // The count is the folder's video list size at bind time. Deletions made elsewhere
            // show up only after this row is bound again.
            itemHolder.tvVideos.setText(data.getListVideo().size() + " Videos");
            itemHolder.tvPath.setText(data.getFolderPath());
            itemHolder.llMain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(activity, VideoListActivity.class);
                    intent.putExtra("folderName", data.getFolderName());
                    // Unlike image folders, the video list travels inside the Intent. That
                    // requires the list's elements to be Serializable for putExtra to accept the
                    // ArrayList.
                    intent.putExtra("listVideo", data.getListVideo());
                    activity.startActivity(intent);
                }
            });
        } else if (viewType == ITEM_AD) {
            // A fresh native ad request is made on each bind of an ad row.
            admobNativeSmallAd(((AdHolder) holder).templateView);
        }
    }

    public void admobNativeSmallAd(final TemplateView templateView) {
        // Delegates to AdHelper with this adapter's activity, which fills the given template view.
        AdHelper.admobNativeSmallAdwithTemplate(activity, templateView);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    // Null entries are ad slots
    @Override
    public int getItemViewType(int position) {
        if (list.get(position) == null) {
            return ITEM_AD;
        } else {
            return ITEM_DATA;
        }
    }

    public class ItemHolder extends RecyclerView.ViewHolder {

        private LinearLayout llMain;
        private TextView tvName, tvVideos, tvPath;

        public ItemHolder(@NonNull View itemView) {
            super(itemView);

            llMain = itemView.findViewById(R.id.schemat);
            tvName = itemView.findViewById(R.id.rotame);
            tvVideos = itemView.findViewById(R.id.xystarch);
            tvPath = itemView.findViewById(R.id.busssl);
        }
    }

    public class AdHolder extends RecyclerView.ViewHolder {

        private TemplateView templateView;

        public AdHolder(@NonNull View itemView) {
            super(itemView);

            // The template view is looked up once per holder and reused on every bind.
            templateView = itemView.findViewById(R.id.velloncywmxq);
        }
    }

}
