/*
 * Shows a grid of image files, given as path strings, where each cell has a thumbnail, a share
 * button and a save toggle. Binding loads the image with Glide and picks the save icon by checking
 * whether a copy with the same name exists in the directory returned by
 * Utils.getDirectory("Whatsapp Image"). Tapping the thumbnail opens ImageStatusActivity with the
 * full list and the position. Tapping save either deletes that copy or creates it through
 * copyFile, and switches the icon to match.
 */
package com.video.newvideoapp.Adapter;

import android.content.Context;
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
import com.video.newvideoapp.Activities.ImageStatusActivity;
import com.video.newvideoapp.Extras.Utils;
import com.video.newvideoapp.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.ArrayList;

public class SavedImagesAdapter extends RecyclerView.Adapter<SavedImagesAdapter.ItemViewHolder>{

    private Context context;
    private ArrayList<String > itemList;
    boolean isDeleteVisible;
    public SavedImagesAdapter(Context mContext, ArrayList<String> list, RecyclerView recyclerView, boolean isDeleteVisible) {
        context = mContext;
        itemList = list;
        this.isDeleteVisible = isDeleteVisible;
    }
    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.halolimnicpyihbsuqpvdxqrr, parent, false);
        return new ItemViewHolder(view);
    }
    /**
     * Replaces the backing list and redraws every row; getItemCount and binding read from the new
     * list from then on.
     */
    public void setData(ArrayList<String> _list){
        itemList = _list;
        notifyDataSetChanged();
    }
    @Override
    public void onBindViewHolder(ItemViewHolder holder,  final int position) {

        final String item = itemList.get(position);
        // The path becomes a file URI; a bundled drawable shows while it loads, and the launcher
        // icon shows if loading fails.
        Glide.with(context).load(Uri.fromFile(new File(item)))
                .apply(new RequestOptions().centerCrop()
                        .error(R.mipmap.ic_launcher))
                .thumbnail(
                        Glide.with(context).load(R.drawable.christophanyamzxantetz)).into(holder.imgThumbnail);

        holder.imgThumbnail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // The whole list and the tapped position are passed so the opened screen can
                    // start at this image. FLAG_ACTIVITY_NEW_TASK is needed because the context
                    // may not be an Activity. Any failure to start is printed and ignored.
                    Intent intent =  new Intent(context, ImageStatusActivity.class);
                    intent.putExtra("itemList", itemList);
                    intent.putExtra("pos", position);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }catch (Exception ex){
                    ex.printStackTrace();
                }
            }
        });


        holder.imgShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("image/*");
                share.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The image is shared as a file URI together with the text from Utils.shareText,
                // through a chooser titled "Share with".
                share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(item)));
                share.putExtra(Intent.EXTRA_TEXT, Utils.shareText);
                context.startActivity(Intent.createChooser(share, "Share with"));
            }
        });
        // The copy's path is the directory string joined to the source file's name by plain string
        // concatenation.
        final File file = new File(Utils.getDirectory("Whatsapp Image") + Utils.getFileNameFromPath(item));
        // Both branches set the icon because a recycled holder keeps whatever icon an earlier row
        // left on it.
        if(file.exists()){
            holder.imgSave.setImageResource(R.drawable.isometriccrgbmnwuvovr);
        } else{
            holder.imgSave.setImageResource(R.drawable.radiesthesiahougfyn);
        }
        holder.imgSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Existence is checked again at tap time, so the toggle acts on the file's current
                // state rather than its state at bind time.
                if(file.exists()){
                    file.delete();
                    Toast.makeText(context ,"Image deleted successfully.", Toast.LENGTH_SHORT).show();
                    holder.imgSave.setImageResource(R.drawable.radiesthesiahougfyn);

                } else{
                    File sourceFile = new File(item);
                    File destFile = new File(Utils.getDirectory("Whatsapp Image") + Utils.getFileNameFromPath(item));
                    try {
                        copyFile(sourceFile, destFile);
                        Toast.makeText(context ,"Image saved successfully.", Toast.LENGTH_SHORT).show();
                        holder.imgSave.setImageResource(R.drawable.isometriccrgbmnwuvovr);
                    } catch (IOException e) {
                        e.printStackTrace();
                        // A failed copy may leave a partly written file; deleting it stops the
                        // existence check from treating that file as saved.
                        destFile.delete();
                    }
                }
            }
        });
    }

    /**
     * Copies the bytes of sourceFile into destFile, creating any missing parent directories and
     * the file itself first. One transferFrom call copies source.size() bytes from position 0.
     * Both channels are closed in finally even when opening or the transfer throws, and the
     * IOException still reaches the caller.
     */
    public void copyFile(File sourceFile, File destFile) throws IOException {
        if (!destFile.getParentFile().exists())
            destFile.getParentFile().mkdirs();

        if (!destFile.exists()) {
            destFile.createNewFile();
        }

        FileChannel source = null;
        FileChannel destination = null;
        try {
            source = new FileInputStream(sourceFile).getChannel();
            destination = new FileOutputStream(destFile).getChannel();
            destination.transferFrom(source, 0, source.size());
        } finally {
            if (source != null) {
                source.close();
            }
            if (destination != null) {
                destination.close();
            }
        }
    }


    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return this.itemList != null ? itemList.size() : 0;
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout llMain;
        private ImageView imgThumbnail;
        private ImageView imgShare;
        private ImageView imgSave;
        public ItemViewHolder(View itemView) {
            super(itemView);
            this.llMain = itemView.findViewById(R.id.schemat);
            this.imgThumbnail = itemView.findViewById(R.id.guridonwndhk);
            this.imgShare = itemView.findViewById(R.id.embonpoi);
            this.imgSave = itemView.findViewById(R.id.viremen);

            // Each cell is sized to half the screen width and a third of the screen height, after
            // subtracting 10dp. For example, on a 1080x1920 screen where dpToPx(10) gives 30, the
            // cell is (1080-30)/2 = 525 by (1920-30)/3 = 630 pixels.
            int screenWidth = itemView.getResources().getDisplayMetrics().widthPixels;
            int screenHeight = itemView.getResources().getDisplayMetrics().heightPixels;

            double newWidth = (screenWidth - Utils.dpToPx(10))/2;
            double newHeight = (screenHeight - Utils.dpToPx(10))/3;

            this.llMain.getLayoutParams().width = (int)newWidth;
            this.llMain.getLayoutParams().height = (int)newHeight;

        }

    }
}
