/*
 * Main menu screen: five image buttons open the video folders, status saver, gallery and privacy
 * policy screens or the store page, and the first four, like back, go through an interstitial ad
 * gate before acting. onStart loads an interstitial when the shared press count is a multiple of
 * the configured gap. GoogleInterstitialAd_Intent counts each press, waits behind a loading dialog
 * while any ad load is running, then shows the ad or runs the follow-up at once. The follow-up is
 * kept in adlistener so the ad's close or show-failure callback can run it. onCreate also loads a
 * banner and starts a flexible in-app update check.
 */
package com.video.newvideoapp.Activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.IntentSender;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.video.newvideoapp.Extras.LoadingDialog;
import com.video.newvideoapp.Extras.AdHelper;
import com.video.newvideoapp.Extras.VideoApplication;
import com.video.newvideoapp.R;

@SuppressLint("NonConstantResourceId")
public class HomeActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Set to this in onCreate; used as the context and host for dialogs, toasts, ad display and
     * the update flow, including from callbacks.
     */
    private Activity activity;
    /**
     * Target of the last button press; the ad listeners read this field when the ad closes, not
     * when they were created, so it holds whichever intent was assigned last.
     */
    private Intent intent;

    private ImageView player, status, gallery, privacy, rateUs;

    /**
     * Follow-up to run once the interstitial closes or fails to show; set just before showing and
     * read later by the ad's full-screen callback.
     */
    private GoogleAdListener adlistener;
    /**
     * Loaded ad waiting to be shown; null until a load succeeds and reset to null after each show
     * or show failure, so each ad is shown at most once.
     */
    private AdManagerInterstitialAd googleinterstitialAd;

    private AppUpdateManager mAppUpdateManager;
    /**
     * Request code passed to startUpdateFlowForResult and matched in onActivityResult.
     */
    private final int RC_APP_UPDATE = 11;
    /**
     * Kept in a field so the same instance can be unregistered on INSTALLED and in onDestroy.
     */
    private InstallStateUpdatedListener installStateUpdatedListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gypsiferousrizhljv);
        activity = this;

        // Ad Mob Call Method
        // Begin Update if app is not latest version;

        loadBannerAd();

        Toolbar toolbar = findViewById(R.id.usufruc);
        setSupportActionBar(toolbar);
        // getSupportActionBar returns the toolbar set on the line before, so it is not null here.
        getSupportActionBar().setDisplayShowTitleEnabled(true);

        inAppUpdate();

        //Initialization Of ImageView
        player = findViewById(R.id.macieswjemgezk);
        status = findViewById(R.id.nebulizekfgkjt);
        gallery = findViewById(R.id.broadcloth);
        privacy = findViewById(R.id.oenomaniaf);
        rateUs = findViewById(R.id.quisqu);


        //Add Button Listeners To ImageView
        player.setOnClickListener(this);
        status.setOnClickListener(this);
        gallery.setOnClickListener(this);
        privacy.setOnClickListener(this);
        rateUs.setOnClickListener(this);


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.macieswjemgezk:
                intent = new Intent(activity, VideoFolderActivity.class);
                GoogleInterstitialAd_Intent(new GoogleAdListener() {
                    @Override
                    public void onAdDismissed() {
                        startActivity(intent);
                    }
                });
                break;

            case R.id.nebulizekfgkjt:
                intent = new Intent(activity, StatusSaverActivity.class);
                GoogleInterstitialAd_Intent(new GoogleAdListener() {
                    @Override
                    public void onAdDismissed() {
                        startActivity(intent);
                    }
                });
                break;

            case R.id.broadcloth:
                intent = new Intent(activity, GalleryActivity.class);
                GoogleInterstitialAd_Intent(new GoogleAdListener() {
                    @Override
                    public void onAdDismissed() {
                        startActivity(intent);
                    }
                });
                break;

            case R.id.oenomaniaf:
                intent = new Intent(activity, PrivacyPolicyActivity.class);
                intent.putExtra("title","Privacy Policy");
                GoogleInterstitialAd_Intent(new GoogleAdListener() {
                    @Override
                    public void onAdDismissed() {
                        startActivity(intent);
                    }
                });
                break;

            case R.id.quisqu:
                // Opens this app's listing through the market: scheme; with no app to handle it,
                // startActivity throws ActivityNotFoundException, which is caught below to show a
                // toast instead.
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName()));
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(activity, "Play Store not installed.", Toast.LENGTH_LONG).show();
                }
                break;
        }
    }

    /**
     * Registers the install listener first so download progress is caught, then asks for update
     * info; if an update is available and flexible updates are allowed it starts the flow under
     * RC_APP_UPDATE, and if an earlier session already downloaded one it installs it.
     */
    public void inAppUpdate() {
        mAppUpdateManager = AppUpdateManagerFactory.create(activity);
        //Register listener
        installStateUpdatedListener = new InstallStateUpdatedListener() {
            @Override
            public void onStateUpdate(InstallState state) {
                // Once a flexible update has downloaded, the user is told and the install starts.
                if (state.installStatus() == InstallStatus.DOWNLOADED) {
                    //CHECK THIS if AppUpdateType.FLEXIBLE, otherwise you can skip
                    Toast.makeText(activity, "New app is ready!", Toast.LENGTH_SHORT).show();
                    // completeUpdate installs the downloaded update and restarts the app.
                    mAppUpdateManager.completeUpdate();
                } else if (state.installStatus() == InstallStatus.INSTALLED) {
                    if (mAppUpdateManager != null) {
                        mAppUpdateManager.unregisterListener(installStateUpdatedListener);
                    }
                } else {
                    Log.i("TAG", "InstallStateUpdatedListener: state: " + state.installStatus());
                }
            }
        };
        mAppUpdateManager.registerListener(installStateUpdatedListener);

        mAppUpdateManager.getAppUpdateInfo().addOnSuccessListener(appUpdateInfo -> {
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
                try {
                    mAppUpdateManager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.FLEXIBLE, activity, RC_APP_UPDATE);
                } catch (IntentSender.SendIntentException e) {
                    e.printStackTrace();
                }
            } else if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
                //CHECK THIS if AppUpdateType.FLEXIBLE, otherwise you can skip
                Toast.makeText(activity, "New app is ready!", Toast.LENGTH_SHORT).show();
                mAppUpdateManager.completeUpdate();
            } else {
                // Reached when no flexible update is available or allowed and nothing has been
                // downloaded.
                Log.e("TAG", "checkForAppUpdateAvailability: something else");
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Registered once in onCreate, so it stays until the screen is destroyed and states that
        // arrive while the app is in the background are still reported.
        if (mAppUpdateManager != null) {
            mAppUpdateManager.unregisterListener(installStateUpdatedListener);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RC_APP_UPDATE) {
            // The user declining or cancelling is no failure; any other result but RESULT_OK is.
            if (resultCode != RESULT_OK && resultCode != RESULT_CANCELED) {
                Toast.makeText(activity, "App download failed", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onBackPressed() {
        GoogleInterstitialAd_Intent(new GoogleAdListener() {
            @Override
            public void onAdDismissed() {
                finish();
            }
        });
    }

    //Ad Mob Banner Ad Load Code
    public void loadBannerAd() {
        RelativeLayout adContainer = findViewById(R.id.larviparousopfp);
        AdHelper.LoadBanner(activity, adContainer);
    }

    //Ad Mob Interstitial Load Code
    private void load_Google_interstitial() {
        // Raised before the request so GoogleInterstitialAd_Intent keeps polling rather than going
        // on without an ad; both result callbacks lower it again.
        VideoApplication.interstitial_loading = true;
        AdManagerAdRequest adRequest = new AdManagerAdRequest.Builder().build();
        // The ad unit id comes from the shared Adunits map under the key "interstitial".
        AdManagerInterstitialAd.load(this, VideoApplication.Adunits.get("interstitial"), adRequest, new AdManagerInterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(AdManagerInterstitialAd interstitialAd) {
                VideoApplication.interstitial_loading = false;
                googleinterstitialAd = interstitialAd;
                // Both outcomes below run the stored follow-up, so the pending action still
                // happens whether the ad closes or cannot be shown, then drop the ad so it is not
                // shown again.
                googleinterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        super.onAdFailedToShowFullScreenContent(adError);
                        adlistener.onAdDismissed();
                        googleinterstitialAd = null;
                    }

                    @Override
                    public void onAdDismissedFullScreenContent() {
                        super.onAdDismissedFullScreenContent();
                        adlistener.onAdDismissed();
                        googleinterstitialAd = null;
                    }
                });
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // A failed load leaves no ad, so the next gate runs its follow-up directly.
                VideoApplication.interstitial_loading = false;
                googleinterstitialAd = null;
            }
        });
    }

    //AdMob Interstitial Intent Code
    public void GoogleInterstitialAd_Intent(GoogleAdListener listener) {
        // Every call counts toward the gap whether or not an ad is shown; onStart reads this count
        // to decide when to load another.
        VideoApplication.interstitial_count++;
        final Handler handler = new Handler();
        // The dialog covers the wait; the first check comes after 500 ms even when nothing is
        // loading.
        LoadingDialog dialog = new LoadingDialog(HomeActivity.this);
        dialog.show();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Reposts this same Runnable every 500 ms for as long as either the interstitial
                // or the native loading flag stays true.
                if (VideoApplication.interstitial_loading || VideoApplication.native_loading) {
                    handler.postDelayed(this::run, 500);
                } else {
                    try {
                        dialog.dismiss();
                        // Stored before show so the full-screen callback, which fires later, calls
                        // this press's follow-up.
                        adlistener = listener;
                        if (googleinterstitialAd != null) {
                            googleinterstitialAd.show(activity);
                        } else {
                            // No ad loaded: the follow-up runs at once, so navigation still works
                            // without an ad.
                            listener.onAdDismissed();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }, 500);
    }

    /**
     * Single-method callback for the action to take after the ad gate, implemented inline by each
     * caller.
     */
    private interface GoogleAdListener {
        void onAdDismissed();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Loads only when the press count is a multiple of interstitial_gap, which must be
        // non-zero: with a gap of 3 it loads at counts 0, 3, 6 and so on. The check runs on each
        // start, including returns from screens opened here.
        if ((VideoApplication.interstitial_count % VideoApplication.interstitial_gap) == 0) {
            load_Google_interstitial();
        }
    }
}
