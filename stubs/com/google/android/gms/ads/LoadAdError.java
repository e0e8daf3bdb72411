/*
 * Stand-in for the ad service (play-services-ads is not served here). No ad ever fills: every load
 * answers later on the main looper through its failure callback, as the real service does.
 */
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public class LoadAdError extends AdError {
    public static final int ERROR_CODE_NO_FILL = 3;

    public LoadAdError(int code, String message) {
        super(code, message);
    }

    /** Posts a no-fill answer to the main looper. */
    public static void postNoFill(NoFillReceiver receiver) {
        new Handler(Looper.getMainLooper()).post(() -> receiver.onAdFailedToLoad(new LoadAdError(ERROR_CODE_NO_FILL, "No fill.")));
    }

    public interface NoFillReceiver {
        void onAdFailedToLoad(LoadAdError error);
    }
}
