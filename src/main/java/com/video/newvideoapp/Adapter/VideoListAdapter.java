/*
 * Binds a list of video file paths into recycler cards, each with a thumbnail, a share button and
 * a save button. Each bind checks whether a copy of the video is already in the "Whatsapp Video"
 * directory, under the name Utils.getFileNameFromPath gives, and sets the save icon to match.
 * Tapping save deletes that copy if it exists or makes it with copyFile. Tapping the thumbnail
 * opens VideoStatusActivity for the path, and setData swaps the whole list and redraws.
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
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.video.newvideoapp.Activities.VideoStatusActivity;
import com.video.newvideoapp.Extras.Utils;
import com.video.newvideoapp.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.ArrayList;

public class VideoListAdapter extends RecyclerView.Adapter<VideoListAdapter.ItemViewHolder> {

    private ArrayList<String> itemList;
    private Activity activity;

    /**
     * Holds one card's views; the card size is fixed from the screen size when the holder is
     * created.
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        private ImageView imgThumbnail;
        private ImageView imgShare;
        private LinearLayout llMain;
        private ImageView imgSave;

        public ItemViewHolder(View v) {
            super(v);

            llMain=v.findViewById(R.id.schemat);
            imgThumbnail=v.findViewById(R.id.guridonwndhk);
            imgShare=v.findViewById(R.id.embonpoi);
            imgSave=v.findViewById(R.id.viremen);

            // Width is half the screen width and height a third of the screen height, each after
            // taking off 10dp; on 1080×1920 px with 10dp at 30 px that gives (1080 - 30) / 2 = 525
            // by (1920 - 30) / 3 = 630 px.
            int screenWidth = v.getResources().getDisplayMetrics().widthPixels;
            int screenHeight = v.getResources().getDisplayMetrics().heightPixels;
            int margin = 10;
            double width = (screenWidth - Utils.dpToPx(margin)) / (2);
            double height = (screenHeight - Utils.dpToPx(margin)) / (3);
            llMain.getLayoutParams().width = (int) width;
            llMain.getLayoutParams().height = (int) height;
        }
    }

    boolean isDeleteVisible;
    /**
     * recyclerView is not stored, and isDeleteVisible is kept, though nothing in this class reads
     * it.
     */
    public VideoListAdapter(Activity activity, ArrayList<String> itemList, RecyclerView recyclerView,boolean isDeleteVisible) {

        this.activity = activity;
        this.itemList = itemList;
        this.isDeleteVisible = isDeleteVisible;

    }

    // Create new views (invoked by the layout manager)
    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // create a new view
        View v=LayoutInflater.from(parent.getContext()).inflate(R.layout.whickerkkrbixrbmxtmzainvz, parent, false);
        return new ItemViewHolder(v);
    }

    /**
     * Replaces the list reference and redraws every row; a null list shows zero rows through
     * getItemCount.
     */
    public void setData(ArrayList<String> itemList){
        this.itemList= itemList;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final ItemViewHolder holder, int position) {
        final String item=itemList.get(position);



        // Loads the local video file as a file Uri, centre-cropped, with a placeholder drawable
        // shown while loading and the launcher icon on error.
        Glide.with(activity)
                .load(Uri.fromFile(new File(item)))
                .apply(new RequestOptions().centerCrop()
                        .error(R.mipmap.ic_launcher))
                .thumbnail(Glide.with(activity).load(R.drawable.christophanyamzxantetz))
                .into(holder.imgThumbnail);

//        Check video is already saved in the download folder
        File file=new File(Utils.getDirectory("Whatsapp Video")+Utils.getFileNameFromPath(item));
        // Uses the same icon pair as ImageStatusActivity, where the first icon sits beside the
        // "Delete" label.
        if (file.exists()){
            holder.imgSave.setImageResource(R.drawable.isometriccrgbmnwuvovr);
        }else{
            holder.imgSave.setImageResource(R.drawable.radiesthesiahougfyn);
        }

        holder.imgThumbnail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the single-video screen for this row's path, passed as the "videoPath"
                // extra.
                Intent intent=new Intent(activity, VideoStatusActivity.class);
                intent.putExtra("videoPath",item);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
            }
        });

        holder.imgShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends this row's video as a file Uri plus the shared text through a chooser.
                Intent intent=new Intent(Intent.ACTION_SEND);
                intent.setType("video/*");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra(Intent.EXTRA_STREAM,Uri.fromFile(new File(item)));
                intent.putExtra(Intent.EXTRA_TEXT, Utils.shareText);
                activity.startActivity(Intent.createChooser(intent,"Share with"));
            }
        });

        // Captures the file built in this bind, so it acts on this row's saved-copy path, and it
        // updates the icon directly instead of rebinding the row.
        holder.imgSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Removes the saved copy and switches the icon back to the not-saved one; the
                // result of delete is not checked.
                if (file.exists()){
                    file.delete();
                    Toast.makeText(activity, "Video deleted successfully.", Toast.LENGTH_SHORT).show();
                    holder.imgSave.setImageResource(R.drawable.radiesthesiahougfyn);
                }else{
//                    Download direct to Whatsapp Video folder
                    File sourceFile=new File(item);
                    // Same path as file above, built again from item.
                    File destFile=new File(Utils.getDirectory("Whatsapp Video")+Utils.getFileNameFromPath(item));

                    // Only a finished copy reaches the toast and the saved icon; after an
                    // IOException the icon is left as it was.
                    try {
                        // The success toast and the saved icon follow only a finished copy; a
                        // partly written copy is removed.
                        copyFile(sourceFile, destFile);
                        Toast.makeText(activity, "Video saved successfully.", Toast.LENGTH_SHORT).show();
                        holder.imgSave.setImageResource(R.drawable.isometriccrgbmnwuvovr);
                    } catch (IOException e) {
                        e.printStackTrace();
                        destFile.delete();
                    }
                }

            }
        });


    }

    /**
     * Creates missing parent directories and the destination file, then copies the full source
     * length with FileChannel.transferFrom, truncating any existing destination. Both channels are
     * closed in finally, and an IOException reaches the caller, which deletes the partly written
     * file.
     */
    public void copyFile(File sourceFile, File destFile) throws IOException {
        if(!destFile.getParentFile().exists())
            destFile.getParentFile().mkdirs();

        if(!destFile.exists())
            destFile.createNewFile();

        FileChannel source = null;
        FileChannel destination = null;

        try {
            source = new FileInputStream(sourceFile).getChannel();
            destination = new FileOutputStream(destFile).getChannel();
            destination.transferFrom(source, 0, source.size());
        }

        finally{
            if(source != null)
                source.close();
            if(destination != null)
                destination.close();
        }
    }

    @Override
    public int getItemCount() {
        // A null list, possible through setData, counts as zero rows.
        if (itemList!=null){
            return itemList.size();
        }else{
            return 0;
        }
    }
}
