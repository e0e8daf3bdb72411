/*
 * Shows a grid of images given as file system paths. Each cell is half the screen width wide and a
 * third of the screen height tall. Tapping an image opens ImageStatusActivity with the whole path
 * list and the tapped index, so that screen can start at the chosen image.
 */
package com.video.newvideoapp.Adapter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.video.newvideoapp.Activities.ImageStatusActivity;
import com.video.newvideoapp.Extras.Utils;
import com.video.newvideoapp.R;

import java.io.File;
import java.util.ArrayList;

public class ImagePathAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Activity activity;
    private ArrayList<String> list;

    /**
     * This is the single view type; every position maps to it, so each row gets an ItemHolder.
     */
    private int ITEM_DATA = 0;

    public ImagePathAdapter(Activity activity, ArrayList<String> list) {
        this.activity = activity;
        this.list = list;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        if (viewType == ITEM_DATA) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rinkomaniatdlrvjpgtumegfvvqhkhy, parent, false);
            holder = new ItemHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final int viewType = getItemViewType(position);
        final String imagePath = list.get(position);
        if (viewType == ITEM_DATA) {
            final ItemHolder itemHolder = (ItemHolder) holder;
            // The path is turned into a file URI for Glide. The bundled drawable is shown as a
            // thumbnail until the image loads, and the launcher icon is shown if loading fails.
            Glide.with(activity).load(Uri.fromFile(new File(imagePath)))
                    .apply(new RequestOptions().centerCrop()
                            .error(R.mipmap.ic_launcher))
                    .thumbnail(Glide.with(activity).load(R.drawable.christophanyamzxantetz))
                    .into(itemHolder.imgThumbnail);
            itemHolder.imgThumbnail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(activity, ImageStatusActivity.class);
                    // The full list goes in the Intent, not just the tapped path, so the next
                    // screen can page through all the images.
                    intent.putExtra("itemList", list);
                    // This is the position captured when this row was bound.
                    intent.putExtra("pos", position);
                    // The new-task flag starts the activity in a new task.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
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

        public ItemHolder(@NonNull View itemView) {
            super(itemView);

            llMain = itemView.findViewById(R.id.schemat);
            imgThumbnail = itemView.findViewById(R.id.guridonwndhk);

            // Width and height come from different screen dimensions, so cells are not square.
            int screenWidth = itemView.getResources().getDisplayMetrics().widthPixels;
            int screenHeight = itemView.getResources().getDisplayMetrics().heightPixels;

            double width = (screenWidth - Utils.dpToPx(10)) / 2;
            // For example, on a 1080 x 1920 screen where 10 dp is 30 px, the cell is (1080 - 30) /
            // 2 = 525 px wide and (1920 - 30) / 3 = 630 px tall.
            double height = (screenHeight - Utils.dpToPx(10)) / 3;

            llMain.getLayoutParams().width = (int) width;
            llMain.getLayoutParams().height = (int) height;
        }
    }

}
