// Stand-in for the Appodeal ads SDK's app-wall view: a plain view that shows the ad's text.
package com.appodeal.ads.native_ad.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.appodeal.ads.NativeAd;

public class NativeAdViewAppWall extends TextView {

    public NativeAdViewAppWall(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNativeAd(NativeAd nativeAd) {
        setText(nativeAd.getTitle());
    }
}
