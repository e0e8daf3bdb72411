/*
 * Plays a video chosen from a shared list in full screen. Taps, double taps, drags and swipes
 * control whether the controls show, seeking, window brightness and music volume, and a lock mode
 * freezes the controls. onCreate wires every view and listener and starts playback from the
 * intent's item, seeking to an optional "START_FROM" offset. It also starts two main-thread loops:
 * UpdateSeekBar refreshes the position every 100 ms, and Hidecontrolls hides the bars after a
 * delay. Touches pass from onTouchEvent to a GestureDetector backed by SimpleGesture, and the
 * index current steps through listVideo for next, previous and completion via loadVideo. Back
 * waits for any ad load, shows a loaded interstitial, and finishes once it closes.
 */
package com.video.newvideoapp.Activities;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback;
import com.video.newvideoapp.Adapter.VideoAdapter;
import com.video.newvideoapp.Classes.VideoItem;
import com.video.newvideoapp.Extras.LoadingDialog;
import com.video.newvideoapp.Extras.Gestures;
import com.video.newvideoapp.Extras.Utils;
import com.video.newvideoapp.Extras.VideoApplication;
import com.video.newvideoapp.R;

import java.util.ArrayList;

/**
 * The Gestures.SimpleGestureListener contract is met by onSwipe and the empty onStart(Boolean)
 * near the end of the class.
 */
public class VideoPlayerActivity extends AppCompatActivity implements Gestures.SimpleGestureListener {
    ImageView forward_btn;
    ImageView rewind_btn;
    TextView textvolume, textbrightness,remainingDurationTv,title_v,video_scroll;
    ImageView play_btn, pause_btn, back,unlock_imgview,locked,soundonoff,nightmode,uparraw,downarrow;
    Context context;
    /**
     * Static, so it is shared by every instance in the process: once the first instance sets it to
     * 1, later instances skip the one-time max setup and rely on UpdateSeekBar for the seek bar
     * max.
     */
    static public int oneTimeOnly;
    private Activity mContext;
    Bundle extras;
    RelativeLayout bottom_lay_relative, header_relative_lay;
    MediaPlayer mediaPlayer;
    /**
     * This empty list is replaced in onCreate by VideoAdapter.listTemp, so the activity indexes
     * the adapter's list directly; it must not be empty when next, previous or completion call
     * loadVideo.
     */
    ArrayList<VideoItem> listVideo = new ArrayList<>();
    VideoItem videoDetails;
    Boolean istouchdisable = true;
    /**
     * nightmodeset and soundonoffset are two-state toggles: 1 means normal brightness or sound on,
     * 2 means night mode or muted.
     */
    int orient,nightmodeset = 1,soundonoffset = 1;
    LinearLayout ll_main_lay;
    VideoView video_view;
    private AudioManager mAudioManager;
    private ProgressBar progressBar;
    private int mMaxVolume;
    private int brightness;
    private ContentResolver cResolver;
    private SeekBar volumebar;
    private SeekBar brightbar;
    //--seekbar
    boolean seekEnabled = true;
    // handler and runnable for controlls visibility control
    private Handler controllsVisibilityHandler = new Handler();
    /**
     * Both handlers are created during construction on the main thread, so their runnables touch
     * views safely; durationHandler drives UpdateSeekBar and controllsVisibilityHandler drives
     * Hidecontrolls.
     */
    private Handler durationHandler = new Handler();

    /**
     * One shared instance for each runnable lets removeCallbacks cancel any pending post before a
     * new one is made.
     */
    private Runnable hideScreenControllsRunnable = new Hidecontrolls();
    private Runnable horizontalScrollRunnable = new HorizontalRunnable();
    /**
     * Starts false even though onCreate shows the bars, so the first single tap re-shows them and
     * restarts a 5 s hide timer instead of hiding them.
     */
    boolean isControllVisible = false,isPlaying = false;
    /**
     * Millisecond timestamps that keep horizontal seeking and vertical brightness/volume drags
     * apart: each kind is accepted only 1000 ms after the other kind last ran, e.g. a seek at 5000
     * blocks vertical drags until 6000.
     */
    Long lastSeekUpdateTime = null;
    Long lastVolumeUpdateTime = null;
    /**
     * True while the screen is locked; Hidecontrolls and both tap handlers re-apply the locked
     * layout instead of toggling the bars.
     */
    boolean lock_click = false;
    SeekBar seekbar_vplay,seekbar_firstside,seekbar_secondside;
    ImageButton orientation;

    // Handler and runnable for duration update
    Runnable updateSeekBarTime = new UpdateSeekBar();

    TextView current_position;
    /**
     * -1 means "not yet captured for this drag"; onTouchEvent resets both values to -1 on
     * ACTION_UP so each drag starts from the brightness or volume in effect at its start.
     */
    private float mCurBrightness = -1;
    private int mCurVolume = -1;
    //--for full screen and crop screen--//
    ImageView screen_crop, screen_fullscreen,screen_hundred_size;
    TextView screen_sizes;
    /**
     * current is the index of the playing item in listVideo; currentPosition holds the last seek
     * target in milliseconds.
     */
    int current,currentPosition;
    /**
     * Filled only by the prepared listener set in onCreate; the listener loadVideo installs does
     * not update them.
     */
    int heightvideo,widthvideo;
    boolean played = false;
    private Activity activity;
    /**
     * Null until a load succeeds, and set back to null after the ad closes or fails to show, so
     * each loaded ad is shown at most once.
     */
    private AdManagerInterstitialAd googleinterstitialAd;
    private GoogleAdListener adlistener;
    GestureDetector.SimpleOnGestureListener simpleOnGestureListener=new SimpleGesture();
    /**
     * Because SimpleOnGestureListener also implements OnDoubleTapListener, this detector delivers
     * onDoubleTap and onSingleTapConfirmed as well as onScroll.
     */
    GestureDetector gestureDetector=new GestureDetector(simpleOnGestureListener);
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        videoDetails = new VideoItem();
        // Both timestamps start at creation time, so neither a horizontal seek nor a vertical drag
        // is accepted during the first 1000 ms.
        lastSeekUpdateTime = lastVolumeUpdateTime = System.currentTimeMillis();
        setContentView(R.layout.wardmotehcepytnsemjru);
        activity=this;
        back = findViewById(R.id.vest);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        ll_main_lay = findViewById(R.id.quindecagonw);
        video_view = findViewById(R.id.xerodermia);
        mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        header_relative_lay = findViewById(R.id.empressmentgcbvwmok);
        bottom_lay_relative = findViewById(R.id.comperendinateqmkvh);
        title_v = findViewById(R.id.quindec);
        progressBar = findViewById(R.id.loimologybh);
        context = this;
        mContext = this;
        extras = getIntent().getExtras();
        listVideo = VideoAdapter.listTemp;
        // Replaces the placeholder created above; this serialized item and the list entries must
        // have non-null paths for the search below.
        videoDetails = (VideoItem) getIntent().getSerializableExtra("videoDetails");
        progressBar.setVisibility(View.VISIBLE);
        /* Finding current video in list*/
        for (int pos = 0; pos < listVideo.size(); pos++) {
            if (listVideo.get(pos).getVideoPath().equals(videoDetails.getVideoPath())) {
                current=pos;
            }
        }
        uparraw = findViewById(R.id.aphrasi);
        downarrow = findViewById(R.id.vorpalwaj);
        nightmode = findViewById(R.id.gressoria);
        soundonoff = findViewById(R.id.undigenous);
        video_scroll = findViewById(R.id.obduracylrjx);
        current_position = findViewById(R.id.trichoidybkepsck);
        remainingDurationTv = findViewById(R.id.bullacewj);
        orientation = findViewById(R.id.xiphiasgrfe);
        seekbar_firstside = findViewById(R.id.unsinewlvtatyrejb);
        seekbar_secondside = findViewById(R.id.yuhrfpudoytfbokmyd);
        textvolume = findViewById(R.id.bluepetery);
        textbrightness = findViewById(R.id.anoticycvtvsmf);
        pause_btn = findViewById(R.id.blackmast);
        play_btn = findViewById(R.id.vulturin);
        forward_btn = findViewById(R.id.yeggonhikvb);
        rewind_btn = findViewById(R.id.quinsyamik);
        seekbar_vplay = findViewById(R.id.whereuntilnqy);
        unlock_imgview = findViewById(R.id.monomorphicwkw);
        locked = findViewById(R.id.xiphop);
        play_btn.setVisibility(View.INVISIBLE);
        pause_btn.setVisibility(View.VISIBLE);
        // This label keeps the item's stored duration text; UpdateSeekBar never rewrites it.
        remainingDurationTv.setText(videoDetails.getDuration());
        video_view.setVideoPath(videoDetails.getVideoPath());
        // Right after setVideoPath the view is still preparing, so isPlaying() reports false and
        // the else branch is the one that runs.
        if (video_view.isPlaying()) {
            video_view.stopPlayback();
            video_view.setZOrderOnTop(true);
            return;
        } else {
            // Before preparation VideoView reports -1 here, so the real max arrives later from
            // UpdateSeekBar once the position passes 0.
            seekbar_vplay.setMax(video_view.getDuration());
            // to remove status bar and title at the time of video playing
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            play_btn.setVisibility(View.INVISIBLE);
            pause_btn.setVisibility(View.VISIBLE);
            seekbar_vplay.setVisibility(View.VISIBLE);
            video_view.setZOrderOnTop(false);
            // VideoView remembers start() and seekTo() calls made before preparation and applies
            // them once prepared, so the START_FROM offset in milliseconds takes effect on the
            // first frame.
            video_view.start();
            if (getIntent().hasExtra("START_FROM")) {
                int start = extras.getInt("START_FROM");
                video_view.seekTo(start);
                // Removing the extra stops a later check of this intent from seeking again; extras
                // holds its own copy, read just above.
                getIntent().removeExtra("START_FROM");
            }
            seekbar_vplay.setProgress(video_view.getCurrentPosition());
            // The first tick runs after 10 ms; after that UpdateSeekBar reposts itself every 100
            // ms.
            durationHandler.postDelayed(updateSeekBarTime, 10);
            bottom_lay_relative.setVisibility(View.VISIBLE);
            header_relative_lay.setVisibility(View.VISIBLE);

            if (oneTimeOnly == 0) {
                seekbar_vplay.setMax(video_view.getDuration());   //seekbar max will update only first time (one time only)
                oneTimeOnly = 1;
            }
            // Runs once the first video is ready: drops the spinner and records the media player
            // and its frame size.
            video_view.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    progressBar.setVisibility(View.GONE);
                    // With a SurfaceView-based VideoView, a solid background would be drawn over
                    // the video frames.
                    video_view.setBackgroundColor(Color.TRANSPARENT);
                    mediaPlayer = mp;
                    widthvideo = mediaPlayer.getVideoWidth();
                    heightvideo = mediaPlayer.getVideoHeight();
                }
            });
        }
        title_v.setText(videoDetails.getVideoName());
        brightbar = findViewById(R.id.diagraphimuuovgvnb);
        volumebar = findViewById(R.id.urticategzivie);
        cResolver = getContentResolver();
        // Sliders and their labels stay hidden until a vertical drag; changeBrightness and
        // changeVolume show them, and onTouchEvent hides them 3 s after the finger lifts.
        brightbar.setVisibility(View.GONE);
        volumebar.setVisibility(View.GONE);
        textvolume.setVisibility(View.GONE);
        textbrightness.setVisibility(View.GONE);
        unlock_imgview.setVisibility(View.GONE);
        seekbar_vplay.setVisibility(View.VISIBLE);
        // Set the volume control stream type to STREAM_MUSIC.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        //for full screen and crop..
        screen_crop = findViewById(R.id.bodkinibycf);
        screen_fullscreen = findViewById(R.id.unreevepjekjmoche);
        screen_sizes = findViewById(R.id.encephaloidg);
        // The size buttons form a cycle with one visible at a time: crop shows first, crop leads
        // to fit-to-screen, fit leads to 100%, and 100% leads back to crop.
        screen_crop.setVisibility(View.VISIBLE);
        screen_sizes.setVisibility(View.GONE);
        screen_fullscreen.setVisibility(View.GONE);
        screen_hundred_size = findViewById(R.id.maceratortpnlxrokjw);
        screen_hundred_size.setVisibility(View.GONE);
        getWindowManager().getDefaultDisplay();
        //----------------------//
        // sets the initial delay for controlls to hide
        controllsVisibilityHandler.postDelayed(hideScreenControllsRunnable, 3000);
        //------for lock..
        locked.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Lock: turns off horizontal seeking, hides the bars and arrow menu, shows only
                // the unlock icon and disables the controls. Hidecontrolls, onDoubleTap and
                // onSingleTapConfirmed repeat this same list, so a change to the lock layout must
                // be made in all four places.
                seekEnabled = false;
                lock_click = true;
                bottom_lay_relative.setVisibility(View.GONE);
                header_relative_lay.setVisibility(View.GONE);
                unlock_imgview.setVisibility(View.VISIBLE);
                ll_main_lay.setEnabled(false);
                screen_fullscreen.setEnabled(false);
                screen_hundred_size.setEnabled(false);
                screen_sizes.setEnabled(false);
                seekbar_firstside.setEnabled(false);
                seekbar_secondside.setEnabled(false);
                volumebar.setEnabled(false);
                brightbar.setEnabled(false);
                seekbar_vplay.setEnabled(false);
                rewind_btn.setEnabled(false);
                play_btn.setEnabled(false);
                forward_btn.setEnabled(false);
                locked.setTag("a");
                bottom_lay_relative.setEnabled(false);
                downarrow.setVisibility(View.GONE);
                uparraw.setVisibility(View.GONE);
                nightmode.setVisibility(View.GONE);
                soundonoff.setVisibility(View.GONE);
                istouchdisable = false;
            }
        });
        //-----for 100/
        screen_hundred_size.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The mode label disappears after 2000 ms through SizeRunnable.
                screen_sizes.setVisibility(View.VISIBLE);
                screen_sizes.setText("100%");
                screen_sizes.postDelayed(new VideoPlayerActivity.SizeRunnable(),2000);
                screen_fullscreen.setVisibility(View.GONE);
                screen_hundred_size.setVisibility(View.GONE);
                screen_crop.setVisibility(View.VISIBLE);
                DisplayMetrics displaymetrics = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) video_view.getLayoutParams();
                // Width is 1000 dp in pixels, e.g. 2000 px at density 2.0, with 150 px side
                // margins; height keeps whatever the previous mode set, which in the usual cycle
                // is the full display height from fit-to-screen.
                params.width =  (int) (1000 * displaymetrics.density);
                params.leftMargin = 150;
                params.rightMargin = 150;
                params.topMargin = 0;
                params.bottomMargin = 0;
                video_view.setLayoutParams(params);
            }
        });
        //-----for full screen....
        screen_fullscreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                screen_sizes.setVisibility(View.VISIBLE);
                screen_sizes.setText("FIT TO SCREEN");
                screen_sizes.postDelayed(new VideoPlayerActivity.SizeRunnable2(),2000);
                screen_fullscreen.setVisibility(View.GONE);
                screen_crop.setVisibility(View.GONE);
                screen_hundred_size.setVisibility(View.VISIBLE);
                DisplayMetrics displaymetrics = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) video_view.getLayoutParams();
                // Fit-to-screen fills the display's full pixel size with zero margins.
                params.width = displaymetrics.widthPixels;
                params.height = displaymetrics.heightPixels;
                params.leftMargin = 0;
                params.rightMargin = 0;
                params.topMargin = 0;
                params.bottomMargin = 0;
                video_view.setLayoutParams(params);
            }
        });
        //-----for crop....
        screen_crop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                screen_sizes.setVisibility(View.VISIBLE);
                screen_sizes.setText("CROP");
                screen_sizes.postDelayed(new VideoPlayerActivity.SizeRunnable3(),2000);
                screen_fullscreen.setVisibility(View.VISIBLE);
                screen_crop.setVisibility(View.GONE);
                screen_hundred_size.setVisibility(View.GONE);
                DisplayMetrics displaymetrics = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) video_view.getLayoutParams();
                // Crop fixes the view at 400 x 300 dp, e.g. 1200 x 900 px at density 3.0, with 150
                // px margins on every side.
                params.width =  (int) (400 * displaymetrics.density);
                params.height = (int) (300 * displaymetrics.density);
                params.leftMargin = 150;
                params.rightMargin = 150;
                params.topMargin = 150;
                params.bottomMargin = 150;
                video_view.setLayoutParams(params);
            }
        });
        unlock_imgview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlock re-enables the controls and resets the video to the full display size,
                // leaving the fit-to-screen button as the visible size choice.
                seekEnabled = true;
                screen_crop.setVisibility(View.GONE);
                screen_fullscreen.setVisibility(View.VISIBLE);
                screen_hundred_size.setVisibility(View.GONE);
                screen_crop.setEnabled(true);
                screen_fullscreen.setEnabled(true);
                screen_hundred_size.setEnabled(true);
                DisplayMetrics displaymetrics = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) video_view.getLayoutParams();
                params.width = displaymetrics.widthPixels;
                params.height = displaymetrics.heightPixels;
                params.leftMargin = 0;
                params.rightMargin = 0;
                params.topMargin = 0;
                params.bottomMargin = 0;
                video_view.setLayoutParams(params);
                ll_main_lay.setEnabled(true);
                unlock_imgview.setVisibility(View.GONE);
                seekbar_firstside.setEnabled(true);
                seekbar_secondside.setEnabled(true);
                volumebar.setEnabled(true);
                brightbar.setEnabled(true);
                bottom_lay_relative.setEnabled(true);
                seekbar_vplay.setEnabled(true);
                rewind_btn.setEnabled(true);
                play_btn.setEnabled(true);
                forward_btn.setEnabled(true);
                lock_click = false;
                unlock_imgview.setTag("b");
                seekbar_vplay.setVisibility(View.VISIBLE);
                rewind_btn.setVisibility(View.VISIBLE);
                forward_btn.setVisibility(View.VISIBLE);
                bottom_lay_relative.setVisibility(View.VISIBLE);
                header_relative_lay.setVisibility(View.VISIBLE);
                // If paused, the play button and the up arrow are shown so the user can resume or
                // open the extra menu.
                if (video_view.isPlaying()) {
                    pause_btn.setVisibility(View.VISIBLE);
                    play_btn.setVisibility(View.INVISIBLE);
                } else {
                    pause_btn.setVisibility(View.GONE);
                    play_btn.setVisibility(View.VISIBLE);
                    uparraw.setVisibility(View.VISIBLE);
                    istouchdisable = true;
                }

            }
        });
        pause_btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                bottom_lay_relative.setVisibility(View.VISIBLE);
                play_btn.setVisibility(View.VISIBLE);
                pause_btn.setVisibility(View.GONE);
                // Cancelling the pending hide keeps the controls on screen for as long as playback
                // is paused.
                controllsVisibilityHandler.removeCallbacks(hideScreenControllsRunnable);
                video_view.pause();

            }
        });

        play_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pause_btn.setVisibility(View.VISIBLE);
                play_btn.setVisibility(View.INVISIBLE);
                // Resuming hides the controls 1 s later.
                controllsVisibilityHandler.postDelayed(hideScreenControllsRunnable, 1000);
                video_view.start();
            }
        });
        forward_btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                seekEnabled = false;
                // Wraps from the last item to the first, e.g. with 3 items current 2 becomes 0;
                // loadVideo sets seekEnabled back to true before returning.
                if ((current + 1) == listVideo.size()) {
                    current = 0;
                } else {
                    current++;
                }
                loadVideo();
            }
        });
        rewind_btn.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View arg0) {
                seekEnabled = false;

                // Wraps from the first item to the last, e.g. with 3 items current 0 becomes 2.
                if (current==0){
                    current=listVideo.size()-1;
                }else {
                    current--;
                }
                loadVideo();
            }
        });
        seekbar_vplay.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            int progress = 0;

            @Override
            public void onProgressChanged(SeekBar seekBar, int progresValue, boolean fromUser) {
                // Only user drags seek: the setProgress calls in UpdateSeekBar arrive with
                // fromUser false, so playback updates do not loop back into seeks. Progress is in
                // milliseconds because the max is the duration.
                if (video_view != null && fromUser) {
                    progress = progresValue;
                    video_view.seekTo(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        video_view.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                // At the last item the list wraps to the first and, because loadVideo's prepared
                // listener calls start(), keeps playing; loadVideo also shows pause again,
                // overriding the two visibility calls before it.
                if (current + 1 == listVideo.size()) {
                    play_btn.setVisibility(View.VISIBLE);
                    pause_btn.setVisibility(View.GONE);
                    current = 0;
                    loadVideo();
                    controllsVisibilityHandler.post(hideScreenControllsRunnable);
                    return;
                }
                // performClick runs the listener even when forward_btn is disabled by the lock, so
                // playback still advances while locked.
                forward_btn.performClick();
            }
        });
        video_view.setKeepScreenOn(true);
        orientation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Requests the opposite of the current orientation on each press, so repeated
                // presses alternate between portrait and landscape.
                int currentOrientation = getResources().getConfiguration().orientation;
                if (currentOrientation == Configuration.ORIENTATION_PORTRAIT) {
                    setRequestedOrientation(ActivityInfo.
                            SCREEN_ORIENTATION_LANDSCAPE);
                } else {
                    setRequestedOrientation(ActivityInfo.
                            SCREEN_ORIENTATION_PORTRAIT);
                }
            }
        });
        //------------------//
        //Work for volume and brightness
        brightbar.setMax(100);
        seekbar_secondside.setMax(100);
        volumebar.setMax(mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
        volumebar.setProgress(mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
        volumebar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {

                // This listener also fires for setProgress from changeVolume, so it is the one
                // place a drag actually changes the stream volume. The label shows percent, e.g.
                // max 15 and step 6 give 40; 0 skips the division.
                mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, i, 0);

                int volume = i;
                if (i > 0) {
                    volume = 100 * i / mMaxVolume;
                }
                textvolume.setText(String.valueOf(volume));

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        volumebar.setKeyProgressIncrement(1);
        brightbar.setKeyProgressIncrement(1);
        try {
            // The system brightness (0 to 255) is only read here; it is where a drag starts while
            // the window has no brightness of its own, and drags change the window's brightness.
            brightness = Settings.System.getInt(cResolver, Settings.System.SCREEN_BRIGHTNESS);
        } catch (Settings.SettingNotFoundException e) {
            // On failure brightness stays 0, so changeBrightness falls back to 0 / 255 and then
            // clamps up to 0.01.
            Log.e("Error", "Cannot access system brightness");
            e.printStackTrace();
        }
        video_view.requestFocus();
        // An empty click listener makes the bar clickable, so taps on it are consumed there and
        // never reach onTouchEvent to toggle the controls.
        bottom_lay_relative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        uparraw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The up arrow expands a small menu with the night mode and sound buttons; the
                // down arrow collapses it.
                uparraw.setVisibility(View.GONE);
                downarrow.setVisibility(View.VISIBLE);
                nightmode.setVisibility(View.VISIBLE);
                soundonoff.setVisibility(View.VISIBLE);
            }
        });
        downarrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                uparraw.setVisibility(View.VISIBLE);
                downarrow.setVisibility(View.GONE);
                nightmode.setVisibility(View.GONE);
                soundonoff.setVisibility(View.GONE);
            }
        });
        nightmode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // State 1 sets the window brightness override to 0 and moves to state 2; state 2
                // writes 100F and returns to 1. A later brightness drag starts from this override:
                // 0 clamps up to 0.01, and 100 plus any change clamps down to 1.0.
                if (nightmodeset == 1){
                    nightmode.setImageResource(R.drawable.unhouseledldspixzydgv);
                    WindowManager.LayoutParams lpp = getWindow().getAttributes();
                    lpp.screenBrightness = 0F;
                    getWindow().setAttributes(lpp);
                    nightmodeset=2;
                }
                else if (nightmodeset == 2) {
                    nightmode.setImageResource(R.drawable.visardzdhghuomxghojq);
                    WindowManager.LayoutParams lpp = getWindow().getAttributes();
                    lpp.screenBrightness = 100F;
                    getWindow().setAttributes(lpp);
                    nightmodeset=1;

                }
            }
        });
        // Read once at creation; the sound button restores this value, or 20 if it was 0, so a
        // volume opened at 7, then dragged to 12 and muted, comes back at 7.
        int currentVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        if (currentVolume  == 0){
            soundonoff.setImageResource(R.drawable.myrmecophilousiaylg);
            soundonoffset = 2;
        }else if (currentVolume > 0){
            soundonoff.setImageResource(R.drawable.wertfreiwxukggsuow);
            soundonoffset = 1;
        }
        soundonoff.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (soundonoffset == 1){
                    // Muting writes the stream volume directly; volumebar's progress is not
                    // changed, so the slider can show a stale value.
                    mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
                    soundonoff.setImageResource(R.drawable.myrmecophilousiaylg);
                    soundonoffset = 2;
                }
                else if (soundonoffset == 2){
                    if (currentVolume  == 0){
                        mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 20, 0);
                        soundonoff.setImageResource(R.drawable.wertfreiwxukggsuow);
                    }else {
                        mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, currentVolume, 0);
                        soundonoff.setImageResource(R.drawable.wertfreiwxukggsuow);
                    }
                    soundonoffset = 1;
                }
            }
        });

    }
    /**
     * SizeRunnable, SizeRunnable2 and SizeRunnable3 do the same thing: each hides the screen-size
     * mode label after the delay its click handler posted.
     */
    class SizeRunnable implements Runnable {

        @Override
        public void run() {
            screen_sizes.setVisibility(View.GONE);

        }
    }
    class SizeRunnable2 implements Runnable {
        @Override
        public void run() {
            screen_sizes.setVisibility(View.GONE);

        }
    }
    class SizeRunnable3 implements Runnable {
        @Override
        public void run() {
            screen_sizes.setVisibility(View.GONE);

        }
    }
    /**
     * Handler to update the current timestamp
     */
    class UpdateSeekBar implements Runnable {

        @Override
        public void run() {
            // Removing any queued copy first merges duplicate chains: loadVideo posts this same
            // runnable while a tick may already be pending, and whichever copy runs first removes
            // the other, leaving one 100 ms loop.
            durationHandler.removeCallbacks(updateSeekBarTime);
            // Max and progress are updated only once playback has advanced, since duration is -1
            // before preparation; e.g. at 45000 ms of a 90000 ms video the bar sits at its
            // midpoint.
            if (video_view.getCurrentPosition()>0) {
                seekbar_vplay.setMax(video_view.getDuration());
                seekbar_vplay.setProgress(video_view.getCurrentPosition());
            }
            current_position.setText(Utils.getFileDurationInFormat(video_view.getCurrentPosition()));
            // The seek overlay mirrors the elapsed time so it stays current while a horizontal
            // seek shows it.
            video_scroll.setText(current_position.getText());
            // Reposts itself every 100 ms until onDestroy removes it.
            durationHandler.postDelayed(this, 100);
        }
    }
    class HorizontalRunnable implements Runnable {
        @Override
        public void run() {
            // if elapsed time is bigger or equals 1000ms hide the views
            if (System.currentTimeMillis() >= (lastSeekUpdateTime + 1000)) {
                // Undoes the mute set by onHorizontalScroll once 1000 ms pass with no new seek,
                // e.g. seek at 10000 ms, check at 10500 ms fails and reposts, check at 11500 ms
                // passes. The bars are hidden only if video is playing.
                mAudioManager.setStreamMute(AudioManager.STREAM_MUSIC, false);
                video_scroll.setVisibility(View.GONE);
                if (video_view.isPlaying()) {
                    bottom_lay_relative.setVisibility(View.GONE);
                    downarrow.setVisibility(View.GONE);
                    uparraw.setVisibility(View.GONE);
                    nightmode.setVisibility(View.GONE);
                    soundonoff.setVisibility(View.GONE);
                }
                video_view.removeCallbacks(horizontalScrollRunnable);
            }
            else
                // else, try again in 1000ms
                video_view.postDelayed(horizontalScrollRunnable, 1000);
        }
    }
    //-----------------------------------//
    //--------Controll Runnable---------//
    class Hidecontrolls implements Runnable {
        @Override
        public void run() {
            // When unlocked, hides the bars and arrow menu and restores the fullscreen window
            // flags; when locked, re-applies the lock layout so a timer firing after lock cannot
            // show anything.
            if (!lock_click) {
                isControllVisible = false;
                bottom_lay_relative.setVisibility(View.GONE);
                header_relative_lay.setVisibility(View.GONE);
                downarrow.setVisibility(View.GONE);
                uparraw.setVisibility(View.GONE);
                nightmode.setVisibility(View.GONE);
                soundonoff.setVisibility(View.GONE);
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                controllsVisibilityHandler.removeCallbacks(hideScreenControllsRunnable);
            }
            if (lock_click) {

                GestureDetector gestureDetector = new GestureDetector(context, simpleOnGestureListener);
                gestureDetector.setOnDoubleTapListener(null);

                seekEnabled = false;
                lock_click = true;
                bottom_lay_relative.setVisibility(View.GONE);
                header_relative_lay.setVisibility(View.GONE);
                unlock_imgview.setVisibility(View.VISIBLE);
                ll_main_lay.setEnabled(false);
                screen_fullscreen.setEnabled(false);
                screen_hundred_size.setEnabled(false);
                screen_sizes.setEnabled(false);
                seekbar_firstside.setEnabled(false);
                seekbar_secondside.setEnabled(false);
                volumebar.setEnabled(false);
                brightbar.setEnabled(false);
                seekbar_vplay.setEnabled(false);
                rewind_btn.setEnabled(false);
                play_btn.setEnabled(false);
                forward_btn.setEnabled(false);
                locked.setTag("a");
                bottom_lay_relative.setEnabled(false);
                downarrow.setVisibility(View.GONE);
                uparraw.setVisibility(View.GONE);
                nightmode.setVisibility(View.GONE);
                soundonoff.setVisibility(View.GONE);
                istouchdisable = false;
            }
        }
    }
    //----------------------------------------//


    class SimpleGesture extends GestureDetector.SimpleOnGestureListener {
        /**
         * Unlocked, a double tap hides the controls at once, but only while playing with the flag
         * saying they are visible, and returns true; locked, it re-applies the lock layout and
         * returns false.
         */
        @Override
        public boolean onDoubleTap(MotionEvent e) {
            // hide the controls if user double taps the screen while they are shown
            if (!lock_click) {
                if (video_view.isPlaying()) {
                    if (isControllVisible) {
                        controllsVisibilityHandler.post(hideScreenControllsRunnable);
                    }
                }
                return true;
            }
            else if (lock_click) {
                seekEnabled = false;
                lock_click = true;
                bottom_lay_relative.setVisibility(View.GONE);
                header_relative_lay.setVisibility(View.GONE);
                unlock_imgview.setVisibility(View.VISIBLE);
                ll_main_lay.setEnabled(false);
                screen_fullscreen.setEnabled(false);
                screen_hundred_size.setEnabled(false);
                screen_sizes.setEnabled(false);
                seekbar_firstside.setEnabled(false);
                seekbar_secondside.setEnabled(false);
                volumebar.setEnabled(false);
                brightbar.setEnabled(false);
                seekbar_vplay.setEnabled(false);
                rewind_btn.setEnabled(false);
                play_btn.setEnabled(false);
                forward_btn.setEnabled(false);
                locked.setTag("a");
                bottom_lay_relative.setEnabled(false);
                GestureDetector gestureDetector = new GestureDetector(context, simpleOnGestureListener);
                gestureDetector.setOnDoubleTapListener(null);
                downarrow.setVisibility(View.GONE);
                uparraw.setVisibility(View.GONE);
                nightmode.setVisibility(View.GONE);
                soundonoff.setVisibility(View.GONE);
                istouchdisable = false;
            }
            return (false);
        }
        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            // Any pending hide is cancelled first, so each tap restarts the timer; unlocked taps
            // toggle the bars, with a shown state lasting 5000 ms, while locked taps re-apply the
            // lock layout.
            controllsVisibilityHandler.removeCallbacks(hideScreenControllsRunnable);
            if (!lock_click) {
                if (isControllVisible) {
                    controllsVisibilityHandler.post(hideScreenControllsRunnable);
                } else {
                    isControllVisible = true;
                    bottom_lay_relative.setVisibility(View.VISIBLE);
                    header_relative_lay.setVisibility(View.VISIBLE);
                    uparraw.setVisibility(View.VISIBLE);
                    controllsVisibilityHandler.postDelayed(hideScreenControllsRunnable, 5000);
                }
                return super.onSingleTapConfirmed(e);
            }
            else if (lock_click) {
                GestureDetector gestureDetector = new GestureDetector(context, simpleOnGestureListener);
                seekEnabled = false;
                lock_click = true;
                bottom_lay_relative.setVisibility(View.GONE);
                header_relative_lay.setVisibility(View.GONE);
                unlock_imgview.setVisibility(View.VISIBLE);
                ll_main_lay.setEnabled(false);
                screen_fullscreen.setEnabled(false);
                screen_hundred_size.setEnabled(false);
                screen_sizes.setEnabled(false);
                seekbar_firstside.setEnabled(false);
                seekbar_secondside.setEnabled(false);
                volumebar.setEnabled(false);
                brightbar.setEnabled(false);
                seekbar_vplay.setEnabled(false);
                rewind_btn.setEnabled(false);
                play_btn.setEnabled(false);
                forward_btn.setEnabled(false);
                locked.setTag("a");
                bottom_lay_relative.setEnabled(false);
                downarrow.setVisibility(View.GONE);
                uparraw.setVisibility(View.GONE);
                nightmode.setVisibility(View.GONE);
                soundonoff.setVisibility(View.GONE);
                istouchdisable = false;
            }
            return (false);
        }
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float xAfterScroll, float yAfterScroll) {
            // e1 is the touch-down event and e2 the latest, so the distances measure the whole
            // drag from its start, not the step since the previous event.
            float change = 0f, xNew;
            xNew = e2.getRawX();
            change = e1.getRawX() - xNew;
            Long now;
            now = System.currentTimeMillis();
            // Refreshed on every scroll so changeVolume and the volume bar's percent label divide
            // by the current stream maximum.
            mMaxVolume=mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            // The larger axis of the drag decides its kind; horizontal drags need more than 20 px
            // and vertical drags more than 60 px before they count.
            if(Math.abs(e1.getRawX()-e2.getRawX()) > Math.abs(e1.getRawY()-e2.getRawY())){
                if( Math.abs(e1.getRawX() - e2.getRawX())>20) {
                    if (now >= (lastVolumeUpdateTime + 1000)) {
                        lastSeekUpdateTime = now;
                        // get the new current position based on the variation of the scroll
                        boolean toForward = change < 0;
                        onHorizontalScroll(toForward);
                    }
                }
            }
            else {
                if( Math.abs(e1.getRawY() - e2.getRawY())>60) {
                    if (now >= (lastSeekUpdateTime + 1000)) {
                        // Drags that start in the left half of the display change brightness and
                        // the right half change volume; a drag starting exactly at the midpoint
                        // changes neither.
                        if(e1.getX() < getDeviceWidth(context)*.5) {
                            lastVolumeUpdateTime = now;
                            // Upward movement over display height, positive when dragging up, e.g.
                            // 500 px up on a 2000 px display gives 0.25, which onVerticalScroll
                            // doubles to 0.5.
                            float percent = (e1.getRawY() - e2.getRawY()) / getDeviceHeight(context);
                            onVerticalScroll(percent, 1);
                        }
                        else if(e1.getX() > getDeviceWidth(context)*.5) {
                            lastVolumeUpdateTime = now;
                            float percent = (e1.getRawY() - e2.getRawY()) / getDeviceHeight(context);
                            onVerticalScroll(percent, 2);
                        }
                    }
                }
            }
            return true;
        }
    }
    @Override
    public void onSwipe(int direction) {

        // Gestures swipe codes: 4 moves forward 1000 ms, 3 moves back 1000 ms, and any other code
        // is ignored.
        switch (direction) {

            case 4: {
                {
                    currentPosition = video_view.getCurrentPosition() + (1000);
                    video_view.seekTo(currentPosition);
                }

                break;
            }

            case 3:
            {
                {

                    currentPosition = video_view.getCurrentPosition() - (1000);
                    video_view.seekTo(currentPosition);

                }
                break;
            }

        }

    }
    /**
     * Adds percent to the window brightness captured at drag start (the system brightness while
     * the window has none of its own) and keeps the result in 0.01..1.0, so the screen never goes
     * fully dark here.
     */
    private void changeBrightness(float percent) {
        // Hides the volume slider so only one slider shows during a drag.
        volumebar.setVisibility(View.GONE);
        textvolume.setVisibility(View.GONE);
        // get the current brigntness
        if (mCurBrightness == -1)
            mCurBrightness = mContext.getWindow().getAttributes().screenBrightness;
        // A negative window value means the window follows the system setting, so the value read
        // in onCreate is scaled from 0..255, e.g. 128 gives about 0.502.
        if (mCurBrightness < 0)
            mCurBrightness = brightness / 255f;
        // present the new brigntness from 0 to 1
        if (mCurBrightness <= 0.01f)
            mCurBrightness = 0.01f;
        brightbar.setVisibility(View.VISIBLE);
        textbrightness.setVisibility(View.VISIBLE);
        WindowManager.LayoutParams lpa = mContext.getWindow().getAttributes();
        // The start value is captured once per drag and percent is measured from touch-down, so
        // this is an absolute level for the whole drag, e.g. start 0.5 with percent 0.3 gives 0.8
        // and a bar of 80.
        lpa.screenBrightness = mCurBrightness + percent;
        // bellow 1 above 0
        if (lpa.screenBrightness >= 1.0f)
            lpa.screenBrightness = 1.0f;
        else if (lpa.screenBrightness <= 0.01f)
            lpa.screenBrightness = 0.01f;
        // set new brigntness as current activity brightness
        mContext.getWindow().setAttributes(lpa);
        brightbar.setProgress((int) (lpa.screenBrightness * 100));
        textbrightness.setText(String.valueOf((int) (lpa.screenBrightness * 100)));
    }
    /**
     * The target is the drag-start volume plus percent of the maximum, clamped to 0..mMaxVolume,
     * e.g. max 15, start 5 and percent 0.4 give 6 + 5 = 11. The cast truncates toward zero.
     * setProgress then fires the volume bar listener, which applies the level.
     */
    private void changeVolume(float percent) {
        // change the volume based on the on progress of the volume seekbar
        brightbar.setVisibility(View.GONE);
        textbrightness.setVisibility(View.GONE);
        volumebar.setVisibility(View.VISIBLE);
        textvolume.setVisibility(View.VISIBLE);
        if (mCurVolume == -1)
            mCurVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        int index = (int) (percent * mMaxVolume) + mCurVolume;
        if (index > mMaxVolume)
            index = mMaxVolume;
        else if (index < 0.01f)
            index = 0;
        // change the volume to new volume
        volumebar.setProgress(index);
    }
    //------get diveice height/width---------///
    public static int getDeviceWidth(Context context) {
        // Reads the default display's current pixel width; onScroll uses it to split the screen
        // into brightness and volume halves.
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        return metrics.widthPixels;
    }
    /**
     * Display height in pixels, used to turn vertical drag distance into a fraction of the screen.
     */
    public static int getDeviceHeight(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        return metrics.heightPixels;
    }
    //--------------------//
    public void onVerticalScroll(float percent, int action) {
        // Doubling means a drag over half the screen height covers the full range, e.g. 0.5
        // becomes 1.0.
        if(action==1) {
            changeBrightness(percent * 2);
        }else {
            changeVolume(percent * 2);
        }
    }
    public void onHorizontalScroll(boolean toForward) {
        // Seeks only when the lock and loadVideo leave seekEnabled true and the view reports it
        // can seek in that direction.
        if(((toForward && video_view.canSeekForward()) || (!toForward && video_view.canSeekBackward())) && seekEnabled){

            if (bottom_lay_relative.getVisibility() == View.GONE) {
                bottom_lay_relative.setVisibility(View.VISIBLE);
            }
            // The stream stays muted while scrubbing; removing and reposting HorizontalRunnable
            // restarts its 1000 ms wait, so sound and the overlay return only after seeking stops.
            mAudioManager.setStreamMute(AudioManager.STREAM_MUSIC, true);
            video_view.removeCallbacks(horizontalScrollRunnable);
            if(video_scroll.getVisibility()==View.GONE) {
                video_scroll.setVisibility(View.VISIBLE);
            }
            video_view.postDelayed(horizontalScrollRunnable, 1000);
            if(toForward){
                currentPosition = video_view.getCurrentPosition();
                // Each accepted scroll event moves 700 ms, e.g. 10000 becomes 10700 forward or
                // 9300 back.
                currentPosition =  video_view.getCurrentPosition() + (700);
                video_view.seekTo(currentPosition);
            }else{
                currentPosition = video_view.getCurrentPosition();
                currentPosition =  video_view.getCurrentPosition() - (700);
                video_view.seekTo(currentPosition);
            }
        }
    }
    @Override
    public void onBackPressed()
    {
        // The super method is not called, so the activity finishes only when the ad listener runs:
        // after the ad closes, fails to show, or straight away when none is loaded.
        if (video_view!=null && video_view.isPlaying()){
            video_view.stopPlayback();
        }
        GoogleInterstitialAd_Intent(new GoogleAdListener() {
            @Override
            public void onAdDismissed() {
                finish();
            }
        });
    }

    public void loadVideo()
    {
        // The spinner stays until the new media is prepared. The two sliders are disabled here and
        // only unlock enables them again.
        progressBar.setVisibility(View.VISIBLE);
        video_view.stopPlayback();
        videoDetails = listVideo.get(current);
        volumebar.setEnabled(false);
        brightbar.setEnabled(false);
        seekEnabled = true;
        video_view.stopPlayback();
        // The old media stops before the new path is set, and the prepared listener set below
        // replaces the one from onCreate, starting playback as soon as the new video is ready.
        video_view.setVideoPath(videoDetails.getVideoPath());
        title_v.setText(videoDetails.getVideoName());
        // Held by VideoView until preparation, so the new video starts 100 ms in.
        video_view.seekTo(100);
        current_position.setText("00:00");
        remainingDurationTv.setText(videoDetails.getDuration());
        video_scroll.setText(videoDetails.getDuration());
        played = false;
        // Duration is -1 before preparation, so UpdateSeekBar later sets the real max.
        seekbar_vplay.setMax(video_view.getDuration());
        seekbar_vplay.setMax(video_view.getDuration());
        play_btn.setVisibility(View.INVISIBLE);
        pause_btn.setVisibility(View.VISIBLE);
        seekbar_vplay.setVisibility(View.VISIBLE);
        video_view.setZOrderOnTop(false);
        video_view.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                progressBar.setVisibility(View.GONE);
                video_view.start();
            }
        });
        seekbar_vplay.setProgress(video_view.getCurrentPosition());
        // Posting again is safe: UpdateSeekBar's removeCallbacks merges this post with any running
        // chain.
        durationHandler.postDelayed(updateSeekBarTime, 100);
        bottom_lay_relative.setVisibility(View.VISIBLE);
        controllsVisibilityHandler.postDelayed(hideScreenControllsRunnable, 3000);

    }
    @Override
    public boolean onTouchEvent(MotionEvent event) {

            // ACTION_UP ends a drag: both values go back to -1 so the next drag reads a fresh
            // start, and the sliders and labels hide 3 s later.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                mCurVolume = -1;
                mCurBrightness = -1.0f;
                volumebar.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        volumebar.setVisibility(View.GONE);
                    }
                }, 3000);
                textvolume.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        textvolume.setVisibility(View.GONE);
                    }
                }, 3000);
                brightbar.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        brightbar.setVisibility(View.GONE);
                    }
                }, 3000);
                textbrightness.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        textbrightness.setVisibility(View.GONE);
                    }
                }, 3000);
            }

        // Every touch not consumed by a child view reaches the detector; returning true claims the
        // whole gesture so later move and up events arrive here too.
        gestureDetector.onTouchEvent(event);
        return true;
    }
    private void load_Google_interstitial()
    {
        // The shared loading flag makes GoogleInterstitialAd_Intent wait; it is cleared on both
        // success and failure so that wait always ends.
        VideoApplication.interstitial_loading = true;
        AdManagerAdRequest adRequest = new AdManagerAdRequest.Builder().build();
        AdManagerInterstitialAd.load(this,VideoApplication.Adunits.get("interstitial"), adRequest,
                new AdManagerInterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull AdManagerInterstitialAd interstitialAd) {
                        VideoApplication.interstitial_loading = false;
                        googleinterstitialAd=interstitialAd;
                        googleinterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                super.onAdFailedToShowFullScreenContent(adError);
                                // adlistener is assigned in GoogleInterstitialAd_Intent before
                                // show(), so it is set whenever these full-screen callbacks run;
                                // the ad is dropped after one use.
                                adlistener.onAdDismissed();
                                googleinterstitialAd=null;
                            }

                            @Override
                            public void onAdDismissedFullScreenContent() {
                                super.onAdDismissedFullScreenContent();
                                adlistener.onAdDismissed();
                                googleinterstitialAd=null;
                            }
                        });
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        VideoApplication.interstitial_loading = false;
                        googleinterstitialAd=null;
                    }
                });
    }
    public void  GoogleInterstitialAd_Intent(VideoPlayerActivity.GoogleAdListener listener)
    {
        // Increments the shared count that onStart uses to decide when to load the next
        // interstitial.
        VideoApplication.interstitial_count++;
        final Handler myhandler = new Handler();
        LoadingDialog mydialog = new LoadingDialog(this);
        mydialog.show();
        myhandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Polls every 500 ms while an interstitial or native ad is loading, e.g. a load
                // finishing at 1.2 s is seen at the 1.5 s check.
                if (VideoApplication.interstitial_loading || VideoApplication.native_loading)
                {
                    // The lambda calls run() on this same anonymous Runnable, so it reschedules
                    // the whole check.
                    myhandler.postDelayed(() -> run(),500);
                }
                else
                {
                    try {
                        mydialog.dismiss();
                        adlistener=listener;
                        // With a loaded ad, the listener runs from its full-screen callback;
                        // otherwise it runs directly so the back action still completes.
                        if (googleinterstitialAd != null) {
                            googleinterstitialAd.show(activity);
                        } else {
                            listener.onAdDismissed();
                        }
                    }
                    catch(Exception e){
                        e.printStackTrace();
                    }
                }
            }
        },500);
    }
    /**
     * Single callback run when the interstitial closes, fails to show, or when there was none to
     * show.
     */
    private interface GoogleAdListener {
        public void onAdDismissed();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the seek bar loop so it no longer touches this activity's views after destroy.
        durationHandler.removeCallbacks(updateSeekBarTime);
    }
    /**
     * Gestures callback with nothing to do here.
     */
    @Override
    public void onStart(Boolean fullscreen) {
    }

    @Override
    protected void onStart()
    {
        super.onStart();
        // Runs each time the activity becomes visible and loads an ad only when the count is a
        // multiple of interstitial_gap, e.g. with a gap of 3, counts 3 and 6 load and 4 and 5 do
        // not.
        if(VideoApplication.interstitial_count % VideoApplication.interstitial_gap == 0) {
            load_Google_interstitial();
        }
    }


}
