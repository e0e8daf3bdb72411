/*
 * Lists videos mixed with date header rows and native ad rows, choosing each row's type from its
 * list entry. A video row shows a thumbnail, name, duration, size and path. The row has an option
 * menu to play, delete, show properties or share the video. Playing fills the static listTemp with
 * the playable entries and then starts VideoPlayerActivity with the chosen item. Deleting removes
 * the file and its entries from Utils.listAllVideo, from every folder in Utils.listFolder and from
 * this adapter's list. Ad rows are filled through AdHelper each time they are bound.
 */
package com.video.newvideoapp.Adapter;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.video.newvideoapp.Activities.VideoPlayerActivity;
import com.video.newvideoapp.Classes.VideoItem;
import com.video.newvideoapp.Extras.TemplateView;
import com.video.newvideoapp.Extras.AdHelper;
import com.video.newvideoapp.Extras.Utils;
import com.video.newvideoapp.R;

import java.io.File;
import java.util.ArrayList;

public class VideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Activity activity;
    private ArrayList<VideoItem> list;
    /**
     * Static hand-off of playable entries for the player screen; cleared and refilled on each open.
     */
    public static ArrayList<VideoItem> listTemp = new ArrayList<>();

    /**
     * View type values returned by getItemViewType and switched on in onCreateViewHolder and
     * onBindViewHolder.
     */
    private int ITEM_DATA = 0;
    private int ITEM_DATE = 1;
    private int ITEM_AD = 2;

    public VideoAdapter(Activity activity, ArrayList<VideoItem> list) {
        this.activity = activity;
        this.list = list;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        if (viewType == ITEM_DATA) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cenaclefrwwtppxx, parent, false);
            holder = new ItemHolder(view);
        } else if (viewType == ITEM_DATE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.metagraphyotchm, parent, false);
            holder = new DateHolder(view);
        } else if (viewType == ITEM_AD) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.allwherecgvxiubtruoatyrc, parent, false);
            holder = new AdHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        final int viewType = getItemViewType(position);
        // For ad rows data is null, and for date rows it only carries the date. That is why each
        // branch below reads only the fields its row type uses.
        final VideoItem data = list.get(position);
        if (viewType == ITEM_DATA) {
            final ItemHolder itemHolder = (ItemHolder) holder;
            // Glide loads a frame of the video file from its path as the thumbnail; a failed load
            // shows the primary colour.
            Glide.with(activity).load(data.getVideoPath())
                    .priority(Priority.IMMEDIATE)
                    .apply(new RequestOptions().centerCrop()
                            .error(R.color.colorPrimary))
                    .into(itemHolder.imgThumbnail);

            itemHolder.tvName.setText(data.getVideoName());
            itemHolder.tvDuration.setText(data.getDuration());
            itemHolder.tvSize.setText(data.getSize());
            itemHolder.tvPath.setText(data.getVideoPath());
            itemHolder.imgOption.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A new popup menu is built on every tap and anchored to the option icon.
                    final PopupMenu popupMenu = new PopupMenu(activity, itemHolder.imgOption);
                    popupMenu.inflate(R.menu.menu_option);

                    popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem menuItem) {
                            switch (menuItem.getItemId()) {
                                case R.id.menuPlay:
                                    // Play reuses the open button's click handler, so menu
                                    // playback and button playback share one path.
                                    itemHolder.openbutton.performClick();
                                    break;

                                case R.id.menuDelete:
                                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                                    builder.setMessage("Are you sure you want to delete?")
                                            .setCancelable(true)
                                            .setPositiveButton("Delete", new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int id) {
                                                    // The path bound for this row at bind time is used
                                                    // as the file to delete.
                                                    File file = new File(data.getVideoPath());
                                                    // When the file no longer exists or cannot be deleted
                                                    // nothing happens: no toast, and the row stays in the list.
                                                    if (file.exists() && file.delete()) {
                                                        Toast.makeText(activity, "File deleted", Toast.LENGTH_SHORT).show();
                                                        // A media-scanner broadcast for the deleted file's
                                                        // URI asks the system to refresh its media index for
                                                        // that path.
                                                        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file));
                                                        activity.sendBroadcast(intent);

                                                        // Every entry with a matching path is dropped from
                                                        // the shared all-videos list, so other screens built
                                                        // from it no longer show the file.
                                                        for (int i=0; i<Utils.listAllVideo.size(); i++) {
                                                            if (Utils.listAllVideo.get(i).getVideoPath().equals(data.getVideoPath())) {
                                                                Utils.listAllVideo.remove(i);
                                                            }
                                                        }

                                                        // The same path is also dropped from each folder's
                                                        // video list, so folder video counts change along
                                                        // with it.
                                                        for (int i=0; i<Utils.listFolder.size(); i++) {
                                                            for (int j=0; j<Utils.listFolder.get(i).getListVideo().size(); j++) {
                                                                if (Utils.listFolder.get(i).getListVideo().get(j).getVideoPath().equals(data.getVideoPath())) {
                                                                    Utils.listFolder.get(i).getListVideo().remove(j);
                                                                }
                                                            }
                                                        }

                                                        // The holder's current adapter position is used, not
                                                        // the position from bind time. Earlier removals may
                                                        // have shifted this row, and NO_POSITION means the
                                                        // holder is no longer tied to an adapter row.
                                                        int currentPosition = itemHolder.getAdapterPosition();
                                                        if (currentPosition != RecyclerView.NO_POSITION) {
                                                            // Removing from the list before notifyItemRemoved
                                                            // keeps getItemCount in step with the notification
                                                            // RecyclerView receives.
                                                            list.remove(currentPosition);
                                                            notifyItemRemoved(currentPosition);
                                                        }
                                                    }
                                                }
                                            })
                                            .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int id) {
                                                    // Cancel closes the dialog without touching the
                                                    // file.
                                                    dialog.cancel();
                                                }
                                            });
                                    final AlertDialog alert = builder.create();
                                    alert.show();
                                    break;

                                case R.id.menuDetails:
                                    AlertDialog.Builder builder1 = new AlertDialog.Builder(activity);
                                    LayoutInflater inflater = activity.getLayoutInflater();
                                    // The properties layout is inflated with no parent because the
                                    // dialog supplies its own container.
                                    View dialogView = inflater.inflate(R.layout.millefloriqiuexajsemghnvplqd, null);
                                    builder1.setView(dialogView);
                                    builder1.setTitle("Properties");

                                    // The handler is empty because the dialog closes itself when
                                    // its positive button is pressed.
                                    builder1.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {

                                        }
                                    });
                                    TextView tvName = dialogView.findViewById(R.id.terato);
                                    TextView tvPath = dialogView.findViewById(R.id.thermmhguq);
                                    TextView tvSize = dialogView.findViewById(R.id.niccol);
                                    TextView tvDuration = dialogView.findViewById(R.id.woubitquca);
                                    tvName.setText(data.getVideoName());
                                    tvPath.setText(data.getVideoPath());
                                    tvSize.setText(data.getSize());
                                    tvDuration.setText(data.getDuration());

                                    final AlertDialog alert1 = builder1.create();
                                    alert1.show();
                                    break;

                                case R.id.menuShare:
                                    // A content URI from the app's file provider is attached as the
                                    // shared stream; sending grants the receiver read access to it.
                                    Uri shareUri = Utils.getShareUri(activity, data.getVideoPath());

                                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                                    shareIntent.setType("video/*");
                                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, data.getVideoName());
                                    shareIntent.putExtra(Intent.EXTRA_STREAM, shareUri);
                                    // A chooser is always shown, so the user picks the receiving
                                    // app each time.
                                    activity.startActivity(Intent.createChooser(shareIntent, "Share Video"));

                                    break;

                                default:
                                    // Returning false tells PopupMenu the item was not handled;
                                    // each handled case falls through to the true below.
                                    return false;
                            }
                            return true;
                        }
                    });
                    popupMenu.show();
                }
            });

            itemHolder.openbutton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // listTemp is cleared and rebuilt from the current list on each open, so it
                    // matches what is shown now. The ad slots and date headers are excluded.
                    listTemp.clear();
                    for (int i=0; i<list.size(); i++) {
                        if (list.get(i) != null && list.get(i).getVideoPath() != null) {
                            listTemp.add(list.get(i));
                        }
                    }
                    Intent intent = new Intent(activity, VideoPlayerActivity.class);
                    // The chosen item travels in the Intent, so VideoItem has to be Serializable
                    // or Parcelable for putExtra to accept it.
                    intent.putExtra("videoDetails", data);
                    activity.startActivity(intent);
                }
            });
        } else if (viewType == ITEM_DATE) {
            DateHolder dateHolder = (DateHolder) holder;
            // Date header entries carry only the date text shown here.
            dateHolder.tvDate.setText(data.getDateTaken());
        } else if (viewType == ITEM_AD) {
            AdHolder adHolder = (AdHolder) holder;
            // A native ad is requested each time an ad row is bound, including when a recycled
            // holder is bound again.
            admobNativeSmallAd(adHolder.templateView);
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

    // Null entries are ad slots; entries without a video path are date headers
    @Override
    public int getItemViewType(int position) {
        if (list.get(position) == null) {
            return ITEM_AD;
        }
        if (list.get(position).getVideoPath() == null) {
            return ITEM_DATE;
        } else {
            return ITEM_DATA;
        }
    }

    public class ItemHolder extends RecyclerView.ViewHolder {

        private LinearLayout llMain;
        private ImageView imgThumbnail, imgOption;
        private TextView tvName, tvDuration, tvSize, tvPath;
        private Button openbutton;

        public ItemHolder(@NonNull View itemView) {
            super(itemView);
            openbutton = itemView.findViewById(R.id.car);
            llMain = itemView.findViewById(R.id.schemat);
            imgThumbnail = itemView.findViewById(R.id.guridonwndhk);
            tvName = itemView.findViewById(R.id.rotame);
            tvDuration = itemView.findViewById(R.id.woubitquca);
            tvSize = itemView.findViewById(R.id.niccol);
            tvPath = itemView.findViewById(R.id.busssl);
            imgOption = itemView.findViewById(R.id.yoickshnk);
        }
    }

    public class DateHolder extends RecyclerView.ViewHolder {

        private TextView tvDate;

        public DateHolder(@NonNull View itemView) {
            super(itemView);

            tvDate = itemView.findViewById(R.id.levira);
        }
    }

    public class AdHolder extends RecyclerView.ViewHolder {

        private TemplateView templateView;

        public AdHolder(@NonNull View itemView) {
            super(itemView);

            templateView = itemView.findViewById(R.id.velloncywmxq);
            // Inside the template's native ad view, the view with id yoickshnk is made visible
            // once when the holder is created.
            templateView.getNativeAdView().findViewById(R.id.yoickshnk).setVisibility(View.VISIBLE);
        }
    }

}
