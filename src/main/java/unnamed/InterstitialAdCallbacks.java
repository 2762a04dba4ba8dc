/*
 * Runs the action that waited behind an interstitial ad once the ad closes, picking it by the id
 * given at construction.
 */
package unnamed;

import com.appodeal.ads.InterstitialCallbacks;
import com.wellavio.mansion.ponies.fountain.addon.AddonActivity;

/**
 * Once the ad closes, goes on by id: 0 install, 1 play, 2 back from the FAQ, 3 exit.
 */
public class InterstitialAdCallbacks implements InterstitialCallbacks {

    private final AddonActivity activity;
    private final int id;

    public InterstitialAdCallbacks(AddonActivity activity, int id) {
        this.activity = activity;
        this.id = id;
    }

    @Override
    public void onInterstitialClosed() {
        // When getPresenter gives null, nothing runs, so no action reaches an activity that has no
        // presenter.
        if (AddonActivity.getPresenter(activity) == null) {
            return;
        }
        switch (id) {
            case 0:
                AddonActivity.callRequestStoragePermission(activity);
                break;
            case 1:
                AddonActivity.callLaunchGame(activity);
                break;
            // Id 2 and any unknown id match no case, so closing the ad does nothing more for them.
            case 3:
                activity.finish();
        }
    }
}
