/*
 * Stand-in for the ad service (play-services-ads is not served here). No ad ever fills: every load
 * answers later on the main looper through its failure callback, as the real service does.
 */
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdDismissedFullScreenContent() {
    }
}
