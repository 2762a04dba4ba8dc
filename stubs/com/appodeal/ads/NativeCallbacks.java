// Stand-in for the Appodeal ads SDK's native ad callbacks.
package com.appodeal.ads;

/**
 * Only the loaded callback is here; Appodeal's interface also reports load failures, shows and
 * clicks.
 */
public interface NativeCallbacks {

    void onNativeLoaded();
}
