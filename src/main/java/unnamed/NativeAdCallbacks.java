/*
 * When a native ad loads, takes the first ad Appodeal returns and hands it to the activity's
 * native ad view.
 */
package unnamed;

import com.appodeal.ads.Appodeal;
import com.appodeal.ads.NativeCallbacks;
import com.wellavio.mansion.ponies.fountain.addon.AddonActivity;

public class NativeAdCallbacks implements NativeCallbacks {

    private final AddonActivity activity;

    public NativeAdCallbacks(AddonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNativeLoaded() {
        AddonActivity.getNativeAdView(activity).setNativeAd(Appodeal.getNativeAds(1).get(0));
    }
}
