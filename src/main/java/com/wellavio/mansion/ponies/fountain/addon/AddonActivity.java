/*
 * Addon detail screen that inflates its layout into the inherited container, wires its views and
 * hands loading to an AddonPresenter, which reports back through the AddonView methods
 * (showProgress, showMessage, showError, onItemsLoaded, showDescription). Appodeal interstitials
 * are shown through showInterstitial with an id that tells InterstitialAdCallbacks which action
 * triggered them. A stored "gdpr" preference decides whether the consent dialog is requested and
 * is overwritten by the consent callback a(TI, boolean). Runtime permission results arrive in
 * onRequestPermissionsResult under request codes 112 (storage) and 113 (coarse location).
 */
package com.wellavio.mansion.ponies.fountain.addon;

import android.Manifest;
import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import com.appodeal.ads.Appodeal;
import com.appodeal.ads.native_ad.views.NativeAdViewAppWall;
import com.google.android.material.button.MaterialButton;
import com.michaelflisar.gdprdialog.GDPRSetup;
import com.wellavio.mansion.ponies.fountain.faq.FaqActivity;

import io.presage.R;

import permissions.dispatcher.PermissionUtils;

import unnamed.AddonAdapter;
import unnamed.AddonPresenter;
import unnamed.AddonSnapHelper;
import unnamed.AddonView;
import unnamed.AppSettings;
import unnamed.BaseActivity;
import unnamed.InterstitialAdCallbacks;
import unnamed.NativeAdCallbacks;
import unnamed.RI;
import unnamed.RateDialog;
import unnamed.TI;
import unnamed.VI;
import unnamed._I;
import unnamed.aJ;

public class AddonActivity extends BaseActivity implements AddonView, NestedScrollView.OnScrollChangeListener, RateDialog.Listener, RI.b {

    public RecyclerView recyclerView;
    public AddonAdapter adapter;
    public AddonPresenter presenter;
    public TextView descriptionView;
    public ProgressBar progressBar;
    public MaterialButton actionButton;
    public View shadowView;
    public RelativeLayout contentLayout;
    public RelativeLayout contentLayoutAlt;
    public TextView titleView;
    public NativeAdViewAppWall nativeAdView;
    /**
     * Set by the first back press and cleared 2000 ms later, so only a second press inside that
     * window leaves the screen.
     */
    public boolean backPressedOnce = false;
    public GDPRSetup gdprSetup;

    /**
     * These static helpers give code that holds only an AddonActivity reference access to the
     * native ad view, the presenter, the game launch and the storage permission request.
     */
    public static NativeAdViewAppWall getNativeAdView(AddonActivity activity) {
        return activity.nativeAdView;
    }

    public static AddonPresenter getPresenter(AddonActivity activity) {
        return activity.presenter;
    }

    public static void callLaunchGame(AddonActivity activity) {
        activity.launchGame();
    }

    public static void callRequestStoragePermission(AddonActivity activity) {
        activity.requestStoragePermission();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // The theme has to be set before super.onCreate and before inflation so that the inflated
        // views pick it up.
        setTheme(2131689486);

        super.onCreate(savedInstanceState);

        View v = getLayoutInflater().inflate(2131427356, container);

        // The presenter must exist before updateActionButtonText and the click listeners run,
        // because both call presenter.canInstall().
        presenter = new AddonPresenter(this);

        // setStateListAnimator only exists from API 21; passing null removes the view's
        // state-driven elevation animation.
        if (Build.VERSION.SDK_INT >= 21) {
            findViewById(2131230726).setStateListAnimator(null);
        }

        NestedScrollView nestedScrollView = v.findViewById(2131231004);
        recyclerView = v.findViewById(2131231027);
        descriptionView = v.findViewById(2131231109);
        progressBar = v.findViewById(2131231012);
        actionButton = v.findViewById(2131230790);
        shadowView = v.findViewById(2131231125);
        contentLayout = v.findViewById(2131231023);
        contentLayoutAlt = v.findViewById(2131231024);
        titleView = v.findViewById(2131231110);
        nativeAdView = v.findViewById(2131230995);

        Button secondaryButton = v.findViewById(2131230793);

        updateActionButtonText();

        // The title fills a single template string with a type-specific word; for example "map"
        // passes the map word into the template, and any unlisted type falls back to the default
        // word.
        switch (getAddonType()) {
            case "mod":
                titleView.setText(getString(2131623980, getString(2131623973)));
                break;
            case "map":
                titleView.setText(getString(2131623980, getString(2131623972)));
                break;
            case "skins":
                titleView.setText(getString(2131623980, getString(2131623977)));
                break;
            case "textures":
                titleView.setText(getString(2131623980, getString(2131623978)));
                break;
            case "shaders":
                titleView.setText(getString(2131623980, getString(2131623976)));
                break;
            default:
                titleView.setText(getString(2131623980, getString(2131623981)));
        }

        // When installing is possible the click shows interstitial 0; otherwise it opens
        // FaqActivity for a result with request code 123.
        actionButton.setOnClickListener(v1 -> {

            if (presenter.canInstall()) {
                showInterstitial(0);
            } else {
                if (presenter != null) {

                    Intent intent = new Intent(getApplicationContext(), FaqActivity.class);

                    // canInstall() was just false on this branch, so the extra always carries
                    // false here.
                    intent.putExtra("install", presenter.canInstall());

                    startActivityForResult(intent, 123);
                }

            }
        });

        secondaryButton.setOnClickListener(v1 -> showInterstitial(1));

        nestedScrollView.setOnScrollChangeListener(this);

        setSupportActionBar((Toolbar) findViewById(2131231082));
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
        }

        adapter = new AddonAdapter(presenter);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // Nested scrolling is turned off so the outer NestedScrollView keeps handling vertical
        // scrolling while the list scrolls horizontally.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);

        // Attach the snap helper to the list
        SnapHelper snapHelper = new AddonSnapHelper();
        snapHelper.attachToRecyclerView(recyclerView);

        // The saved bundle is passed on so that, on recreation, the presenter can get at the model
        // stored under "mModel" in onSaveInstanceState.
        presenter.load(savedInstanceState);

        GDPRSetup setup = new GDPRSetup(VI.a, VI.b);
        setup.a = "https://www.appodeal.com/home/privacy-policy/";
        setup.f = false;
        aJ[] value = aJ.e;
        // A null aJ.e is replaced with an empty array so the setup never holds a null there.
        setup.i = value == null ? new aJ[0] : value;
        setup.k = true;
        setup.m = true;
        setup.l = 2131689485;
        gdprSetup = setup;

        // The consent request is made only while the stored value is "unknown"; the callback a(TI,
        // boolean) below writes "agree" or "disagree" under the "gdpr" preference.
        if (AppSettings.instance.getGdpr().equals("unknown")) {
            RI.b().a(this, gdprSetup, _I.IN_EAA_OR_UNKNOWN);
        }

        Appodeal.initialize(
                this,
                appKey,
                515,
                consent);

        Appodeal.setNativeCallbacks(new NativeAdCallbacks(this));

        // Runtime permissions exist only from API 23; the answer is handled in
        // onRequestPermissionsResult under request code 113.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, 113);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The model is written only when the presenter has one, so a restore may find no "mModel"
        // entry.
        if (presenter.model != null) {
            outState.putParcelable("mModel", presenter.model);
        }
    }

    @Override
    public void onBackPressed() {
        if (backPressedOnce) {
            AppSettings settings = AppSettings.instance;

            // If the "rated" flag is set (falling back to settings.defaultRated), leaving shows
            // interstitial 3; otherwise the rate dialog opens, and its close handler
            // onDialogClosed finishes the activity.
            if (settings.preferences.getBoolean("rated", settings.defaultRated)) {
                showInterstitial(3);
            } else {
                showRateDialog();
            }
        } else {
            backPressedOnce = true;
            snackbar.setText(getText(2131624079));
            snackbar.show();
            // Resets the flag after 2000 ms, so a second press at 2.5 s counts as a new first
            // press.
            new Handler().postDelayed(() -> backPressedOnce = false, 2000);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Appodeal.onResume(this, Appodeal.NATIVE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // A FaqActivity result code of 123 leads to interstitial 2.
        if (resultCode == 123) {
            showInterstitial(2);
        }
    }

    /**
     * The callbacks are replaced before every show so that the matching id reaches
     * InterstitialAdCallbacks: 0 for the installable action button, 1 for the secondary button, 2
     * after the FAQ screen and 3 on exit.
     */
    public final void showInterstitial(int id) {
        Appodeal.setInterstitialCallbacks(new InterstitialAdCallbacks(this, id));
        Appodeal.show(this, Appodeal.INTERSTITIAL);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.destroy();
        }
        // The presenter and adapter are dropped after the presenter is destroyed so the activity
        // holds no further reference to them.
        presenter = null;
        adapter = null;
    }

    @Override
    public void onDialogClosed(boolean value) {
        // Every close of the rate dialog ends the activity, whatever value it reports.
        finish();
    }

    /**
     * These getters let the presenter obtain text and resources through the AddonView interface
     * without needing its own Context.
     */
    @Override
    public String getRootDir() {
        return getString(2131623974);
    }

    @Override
    public String getDescriptionText() {
        return getString(2131623968);
    }

    @Override
    public String getNoAppStoreText() {
        return getString(2131623963);
    }

    @Override
    public String getUpdateAdRequestText() {
        return getString(2131623964);
    }

    @Override
    public String getExportedText() {
        return getString(2131623969);
    }

    @Override
    public String getNotExportedText() {
        return getString(2131623970);
    }

    @Override
    public String getAddonType() {
        return getString(2131623979);
    }

    @Override
    public void showProgress() {
        // Content is hidden while loading; showMessage and showError make it visible again and
        // hide the spinner.
        contentLayout.setVisibility(View.INVISIBLE);
        contentLayoutAlt.setVisibility(View.INVISIBLE);
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public String getAppName() {
        return getString(R.string.app_name);
    }

    @Override
    public String getNoDescriptionText() {
        return getString(2131623965);
    }

    @Override
    public void showDescription(AddonModel addonModel) {
        Spanned spanned;
        String addonDescription = addonModel.description;
        // From API 24 the two-argument fromHtml with FROM_HTML_MODE_LEGACY is used, and older
        // versions fall back to the single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            spanned = Html.fromHtml(addonDescription, Html.FROM_HTML_MODE_LEGACY);
        } else {
            spanned = Html.fromHtml(addonDescription);
        }
        descriptionView.setText(spanned);
    }

    @Override
    public void showMessage(String message) {
        // The button label is refreshed because the presenter's install state may have changed by
        // the time a result is reported.
        updateActionButtonText();
        contentLayout.setVisibility(View.VISIBLE);
        contentLayoutAlt.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.INVISIBLE);
        snackbar.setText(message).show();
    }

    @Override
    public void onItemsLoaded(AddonModel addonModel) {
        // Reports every item as newly inserted starting at position 0; for example, 5 items notify
        // positions 0 to 4.
        adapter.notifyItemRangeInserted(0, addonModel.items.size());
    }

    @Override
    public void showError(String message) {
        updateActionButtonText();
        contentLayout.setVisibility(View.VISIBLE);
        contentLayoutAlt.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.INVISIBLE);
        snackbar.setText(message).show();
    }

    public final void updateActionButtonText() {

        if (presenter.canInstall()) {
            actionButton.setText(2131623966);
        } else {
            actionButton.setText(2131623971);
        }
    }

    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // The toolbar shadow stays hidden within the top 10 px, so scrollY values 0 to 10 hide it
        // and 11 shows it.
        if (scrollY >= 0 && scrollY <= 10) {
            shadowView.setVisibility(View.INVISIBLE);
        } else {
            shadowView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public AssetManager getAssetManager() {
        return getResources().getAssets();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A storage grant lets the presenter continue; on denial the error text depends on whether
        // a rationale should be shown, that is, denied versus denied with "don't ask again".
        if (requestCode == 112) {
            if (PermissionUtils.verifyPermissions(grantResults)) {
                presenter.onPermissionGranted();
            } else {
                if (shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    showError(getString(2131624012));
                } else {
                    showError(getString(2131624013));
                }
                if (shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    showError(getString(2131624012));
                } else {
                    showError(getString(2131624013));
                }
            }
        }
        // Only a denied location request is reported; a grant needs no action.
        if (requestCode == 113) {
            if (!PermissionUtils.verifyPermissions(grantResults)) {
                if (shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_COARSE_LOCATION)) {
                    showError(getString(2131624010));
                } else {
                    showError(getString(2131624011));
                }
            }
        }
    }

    public final void requestStoragePermission() {
        // Before API 23 permissions are granted at install time, so the presenter is told to
        // continue straight away.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 112);
        } else {
            presenter.onPermissionGranted();
        }
    }

    public final void launchGame() {
        try {
            // Any exception from resolving or starting the external app's launch intent is turned
            // into an error snackbar instead of a crash.
            Intent launchIntent = getPackageManager().getLaunchIntentForPackage("com.mojang.minecraftpe");
            startActivity(launchIntent);
        } catch (Exception exception) {
            showError(getString(2131624026));
        }
    }

    @Override
    public void a(TI consent, boolean isConsentChangeRequest) {
        if (!consent.a.a()) {
            // Consent results are stored with apply(), so the preference write happens
            // asynchronously.
            AppSettings.instance.preferences.edit().putString("gdpr", "disagree").apply();
        } else {
            AppSettings.instance.preferences.edit().putString("gdpr", "agree").apply();
        }
    }
}
