/*
 * Builds a native ad layout in code: an "Ad" badge and a headline side by side in one row, inside
 * a NativeAdView. The whole view stays gone until setNativeAd fills the headline, registers it
 * with the NativeAdView, hands over the ad and makes itself visible.
 */
package com.video.newvideoapp.Extras;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.video.newvideoapp.R;

/**
 * Small native ad template: hidden until an ad has been bound to it.
 */
public class TemplateView extends FrameLayout {
    private NativeAdView nativeAdView;
    private TextView tvHeadline;

    /**
     * This is the constructor that layout inflation calls, so the view can be declared in XML.
     */
    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(GONE);
        nativeAdView = new NativeAdView(context);
        LinearLayout row = new LinearLayout(context);
        TextView tvBadge = new TextView(context);
        tvBadge.setId(R.id.yoickshnk);
        tvBadge.setText("Ad");
        // The badge stays gone even after an ad binds, because only the outer view's visibility
        // changes.
        tvBadge.setVisibility(GONE);
        tvHeadline = new TextView(context);
        row.addView(tvBadge);
        row.addView(tvHeadline);
        nativeAdView.addView(row);
        addView(nativeAdView);
    }

    public NativeAdView getNativeAdView() {
        return nativeAdView;
    }

    public void setNativeAd(NativeAd nativeAd) {
        tvHeadline.setText(nativeAd.getHeadline());
        // The headline is registered with the ad view before the ad is handed over, so the SDK can
        // treat taps on it as ad clicks.
        nativeAdView.setHeadlineView(tvHeadline);
        nativeAdView.setNativeAd(nativeAd);
        setVisibility(View.VISIBLE);
    }
}
