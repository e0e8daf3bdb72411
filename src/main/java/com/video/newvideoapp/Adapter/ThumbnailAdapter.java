/*
 * Shows video files, given as path strings, as a grid of thumbnails, and opens VideoStatusActivity
 * with the tapped file's path. There is one view type: getItemViewType returns ITEM_DATA for every
 * position. As a result, onCreateViewHolder inflates the item layout and onBindViewHolder casts
 * each holder to ItemHolder before binding it.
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

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.video.newvideoapp.Activities.VideoStatusActivity;
import com.video.newvideoapp.Extras.Utils;
import com.video.newvideoapp.R;

import java.io.File;
import java.util.ArrayList;

public class ThumbnailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Activity activity;
    private ArrayList<String> list;
    /**
     * The only view type; getItemViewType returns it, and both onCreateViewHolder and
     * onBindViewHolder compare against it.
     */
    private int ITEM_DATA = 0;

    public ThumbnailAdapter(Activity activity, ArrayList<String> arrayList) {
        this.activity = activity;
        this.list = arrayList;
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        if (i == ITEM_DATA) {
            // its a Item row
            View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.odontographnfpodypvsztfjflzveju, viewGroup, false);
            return new ItemHolder(inflate);

        }
        return null;

    }

    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        int viewType = getItemViewType(i);
        final String data = list.get(i);
        if (viewType == ITEM_DATA) {

            ItemHolder itemHolder = (ItemHolder) viewHolder;
            // Glide loads a preview from the file URI, showing a bundled drawable while it loads
            // and the launcher icon if loading fails.
            Glide.with(activity).load(Uri.fromFile(new File(data)))
                    .apply(new RequestOptions().centerCrop()
                            .error(R.mipmap.ic_launcher))
                    .thumbnail(
                            Glide.with(activity).load(R.drawable.christophanyamzxantetz)).into(itemHolder.imgThumbnail);
            itemHolder.imgThumbnail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only the tapped file's path is passed, under the "videoPath" key; the
                    // new-task flag lets the activity start from the given context.
                    Intent intent = new Intent(activity, VideoStatusActivity.class);
                    intent.putExtra("videoPath", data);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity.startActivity(intent);
                }
            });

        }
    }

    public int getItemCount() {
        return this.list.size();
    }


    public int getItemViewType(int i) {
        return this.ITEM_DATA;
    }

    public class ItemHolder extends RecyclerView.ViewHolder {
        private LinearLayout llMain;
        private ImageView imgThumbnail;

        public ItemHolder(View itemView) {
            super(itemView);
            this.llMain = itemView.findViewById(R.id.schemat);
            this.imgThumbnail = itemView.findViewById(R.id.guridonwndhk);

            int screenWidth = itemView.getResources().getDisplayMetrics().widthPixels;
            int screenHeight = itemView.getResources().getDisplayMetrics().heightPixels;


            // Uses the same sizing as the saved-image cells: half the screen width and a third of
            // its height after subtracting 10dp, cast to int pixels for the layout params. For
            // example, a 1080-pixel width with dpToPx(10) giving 30 yields 525.
            double newWidth = (screenWidth - Utils.dpToPx(10)) / 2;
            double newHeight = (screenHeight - Utils.dpToPx(10)) / 3;

            this.llMain.getLayoutParams().width = (int) newWidth;
            this.llMain.getLayoutParams().height = (int) newHeight;

        }
    }
}
