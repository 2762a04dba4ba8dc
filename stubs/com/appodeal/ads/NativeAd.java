// Stand-in for the Appodeal ads SDK's native ad.
package com.appodeal.ads;

/**
 * Only the title is here; Appodeal's NativeAd also gives a description, an icon and a call to
 * action.
 */
public interface NativeAd {

    String getTitle();
}
