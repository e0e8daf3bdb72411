/*
 * Binds a mixed list of ImageItem entries into a recycler grid: an entry with a null image path is
 * a date header, and any other entry is an image cell. getItemViewType makes that split,
 * onCreateViewHolder inflates the matching holder and onBindViewHolder fills it. Tapping an image
 * rebuilds the static listTemp from the non-header paths and opens ImagePreviewActivity at the
 * tapped image's index in that list.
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
import com.bumptech.glide.request.RequestOptions;
import com.video.newvideoapp.Activities.ImagePreviewActivity;
import com.video.newvideoapp.Classes.ImageItem;
import com.video.newvideoapp.Extras.Utils;
import com.video.newvideoapp.R;

import java.util.ArrayList;

public class GroupedMediaAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private ArrayList<ImageItem> list;
    private Activity activity;

    /**
     * Static, so every instance of this adapter shares it; it is cleared and refilled on each
     * image tap and passed as the "listImage" extra.
     */
    public static ArrayList<String> listTemp=new ArrayList<>();

    /**
     * View type codes returned by getItemViewType and checked by onCreateViewHolder and
     * onBindViewHolder.
     */
    private int ITEM_DATA=0;
    private int ITEM_DATE=1;

    public GroupedMediaAdapter(Activity activity, ArrayList<ImageItem> list) {
        this.activity = activity;
        this.list = list;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        if (viewType==ITEM_DATA){
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.parabiosisbytnuo, parent, false);
            return new ItemHolder(view);

        }else if (viewType==ITEM_DATE){
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.metagraphyotchm, parent, false);
            return new DateHolder(view);
        }

        // Reached only for a view type other than the two above, which getItemViewType never
        // returns.
        return null;

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        ImageItem data=list.get(position);
        if (viewType==ITEM_DATA){
            ItemHolder  itemHolder=(ItemHolder) holder;
            Glide.with(activity)
                    .load(data.getImagePath())
                    .apply(new RequestOptions().centerCrop()
                            .error(R.mipmap.ic_launcher))
                    .thumbnail(Glide.with(activity).load(R.drawable.christophanyamzxantetz))
                    .into(itemHolder.imgThumbnail);

            itemHolder.llMain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Headers are skipped, so indices in listTemp count only images; for entries
                    // [header, a, b, header, c], listTemp is [a, b, c] and tapping c gives pos 2,
                    // not 4.
                    listTemp.clear();
                    for (int i = 0; i <list.size() ; i++) {
                        if (list.get(i).getImagePath()!=null){
                            listTemp.add(list.get(i).getImagePath());
                        }
                    }
                    // The loop keeps the last match, so with duplicate paths the later index wins;
                    // pos would stay -1 only if the path were absent.
                    int pos=-1;
                    for (int i = 0; i < listTemp.size() ; i++) {
                        if (listTemp.get(i).equals(data.getImagePath())){
                            pos=i;
                        }
                    }

                    Intent intent=new Intent(activity, ImagePreviewActivity.class);
                    intent.putExtra("listImage",listTemp);
                    intent.putExtra("selectedPosition",pos);

                    activity.startActivity(intent);
                }
            });
        }else if (viewType==ITEM_DATE){
            DateHolder dateHolder=(DateHolder) holder;
            dateHolder.tvDate.setText(data.getDateTaken());
        }

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A null image path marks a date header row, whose only content is getDateTaken.
        if (list.get(position).getImagePath()==null){
            return ITEM_DATE;
        }else{
            return ITEM_DATA;
        }
    }

    public class ItemHolder extends RecyclerView.ViewHolder {
        public LinearLayout llMain;
        public ImageView imgThumbnail;
        public ItemHolder(@NonNull View view) {
            super(view);


            llMain=view.findViewById(R.id.schemat);
            imgThumbnail=view.findViewById(R.id.guridonwndhk);


            // Each cell side is the screen width minus 15dp in pixels, split three ways; 1080 px
            // wide with 15dp at 45 px gives (1080 - 45) / 3 = 345 px, used for both width and
            // height so cells are square.
            int screenWidth = itemView.getResources().getDisplayMetrics().widthPixels;
            int margin = 15;
            double width = (screenWidth - Utils.dpToPx(margin)) / (3);

            llMain.getLayoutParams().width = (int) width;
            llMain.getLayoutParams().height = (int) width;

        }
    }

    public class DateHolder extends RecyclerView.ViewHolder {
        public TextView tvDate;
        public DateHolder(@NonNull View view) {
            super(view);

            tvDate=view.findViewById(R.id.levira);

        }
    }
}
