// Stand-in for the Appodeal ads SDK. There is no ad network: an interstitial closes at once, and an
// init with the native bit loads one placeholder native ad.
package com.appodeal.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.List;

public class Appodeal {

    public static final int INTERSTITIAL = 3;
    public static final int NATIVE = 512;

    private static InterstitialCallbacks interstitialCallbacks;
    private static NativeCallbacks nativeCallbacks;

    /**
     * This ignores its arguments, whereas the Appodeal SDK turns automatic caching of the given ad
     * types on or off.
     */
    public static void setAutoCache(int adTypes, boolean autoCache) {
    }

    public static void setTesting(boolean testing) {
    }

    public static void onResume(Activity activity, int adTypes) {
    }

    public static void initialize(Activity activity, String appKey, int adTypes, boolean consent) {
        // Posted: the caller sets the native callbacks next.
        if ((adTypes & NATIVE) != 0) {
            new Handler(Looper.getMainLooper()).post(() -> nativeCallbacks.onNativeLoaded());
        }
    }

    public static void setInterstitialCallbacks(InterstitialCallbacks callbacks) {
        interstitialCallbacks = callbacks;
    }

    public static void setNativeCallbacks(NativeCallbacks callbacks) {
        nativeCallbacks = callbacks;
    }

    public static void show(Activity activity, int adTypes) {
        interstitialCallbacks.onInterstitialClosed();
    }

    public static List<NativeAd> getNativeAds(int count) {
        return Collections.nCopies(count, () -> "Ad placeholder");
    }
}
