/*
 * Shows image folders as a grid of square cells. Each cell gets the folder's first image as its
 * cover, the folder name and its image count. Tapping a cell stores that folder's image list in
 * the static listTempImages, then starts ImageListActivity with only the folder name in the
 * Intent. The images themselves go through the static field rather than the Intent, so the field
 * is always set before the activity is launched.
 */
package com.video.newvideoapp.Adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.video.newvideoapp.Activities.ImageListActivity;
import com.video.newvideoapp.Classes.ImageFolder;
import com.video.newvideoapp.Classes.ImageItem;
import com.video.newvideoapp.Extras.Utils;
import com.video.newvideoapp.R;

import java.util.ArrayList;

public class FolderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Activity activity;
    private ArrayList<ImageFolder> list;
    /**
     * Assigning to this field shares the tapped folder's own list object rather than copying it.
     * It is overwritten on every folder tap, so it always reflects the most recent tap.
     */
    public static ArrayList<ImageItem> listTempImages = new ArrayList<>();

    /**
     * This is the only view type: getItemViewType returns it for every position, so
     * onCreateViewHolder never leaves holder null here.
     */
    private int ITEM_DATA = 0;

    public FolderAdapter(Activity activity, ArrayList<ImageFolder> list) {
        this.activity = activity;
        this.list = list;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        if (viewType == ITEM_DATA) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.buhlcamlotwqhxpnofbhvlv, parent, false);
            holder = new ItemHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final int viewType = getItemViewType(position);
        final ImageFolder data = list.get(position);
        if (viewType == ITEM_DATA) {
            final ItemHolder itemHolder = (ItemHolder) holder;
            // The first image of the folder is the cover, so each folder is expected to hold at
            // least one image. The bundled drawable loads as a thumbnail while the full image
            // decodes, and a failed load shows the primary colour instead.
            Glide.with(activity).load(data.getListImage().get(0).getImagePath())
                    .priority(Priority.IMMEDIATE)
                    .apply(new RequestOptions().centerCrop()
                            .error(R.color.colorPrimary))
                    .thumbnail(Glide.with(activity).load(R.drawable.christophanyamzxantetz))
                    .into(itemHolder.imgThumbnail);

            itemHolder.tvName.setText(data.getFolderName());
            // The count is the folder's list size at bind time.
            itemHolder.tvImages.setText(data.getListImage().size() + " Images");
            itemHolder.llMain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Set before startActivity so the images are already in place when
                    // ImageListActivity is created.
                    listTempImages = data.getListImage();

                    Intent intent = new Intent(activity, ImageListActivity.class);
                    intent.putExtra("folderName", data.getFolderName());
                    activity.startActivity(intent);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public int getItemViewType(int position) {
        return ITEM_DATA;
    }

    public class ItemHolder extends RecyclerView.ViewHolder {

        private LinearLayout llMain;
        private ImageView imgThumbnail;
        private TextView tvName, tvImages;

        public ItemHolder(@NonNull View itemView) {
            super(itemView);

            llMain = itemView.findViewById(R.id.schemat);
            imgThumbnail = itemView.findViewById(R.id.guridonwndhk);
            tvName = itemView.findViewById(R.id.rotame);
            tvImages = itemView.findViewById(R.id.dehisceb);

            // The cell is sized in code by writing into llMain's existing layout params, so the
            // inflated layout must give llMain params.
            int screenWidth = itemView.getResources().getDisplayMetrics().widthPixels;

            // Square cells: both sides are a third of the screen width
            double width = (screenWidth - Utils.dpToPx(15)) / 3;
            // For example, on a 1080-pixel-wide screen where 15 dp is 45 px, each side is (1080 -
            // 45) / 3 = 345 px.
            double height = (screenWidth - Utils.dpToPx(15)) / 3;

            llMain.getLayoutParams().width = (int) width;
            llMain.getLayoutParams().height = (int) height;
        }
    }

}
