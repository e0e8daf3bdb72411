/*
 * Stand-in for the ad service (play-services-ads is not served here). No ad ever fills: every load
 * answers later on the main looper through its failure callback, as the real service does.
 */
package com.google.android.gms.ads;

public class AdError {
    private final int code;
    private final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
