/*
 * Stand-in for the ad service (play-services-ads is not served here). No ad ever fills: every load
 * answers later on the main looper through its failure callback, as the real service does.
 */
package com.google.android.gms.ads.admanager;

public class AdManagerAdRequest {

    public static class Builder {
        public AdManagerAdRequest build() {
            return new AdManagerAdRequest();
        }
    }
}
