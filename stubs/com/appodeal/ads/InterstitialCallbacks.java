// Stand-in for the Appodeal ads SDK's interstitial callbacks.
package com.appodeal.ads;

/**
 * Only the close callback is here; Appodeal's interface also has load, show and click callbacks.
 */
public interface InterstitialCallbacks {

    void onInterstitialClosed();
}
