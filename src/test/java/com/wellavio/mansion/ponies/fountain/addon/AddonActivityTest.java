/*
 * Robolectric tests that drive AddonActivity and check its texts, adapter counts, permission
 * results, exported file, dialogs and started intents. Each test builds a fresh activity through
 * launch(). A test that needs an existing export creates the file itself beforehand. Appodeal.show
 * calls onInterstitialClosed right away, so any action that waits behind an ad runs during the
 * click itself.
 */
package com.wellavio.mansion.ponies.fountain.addon;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;

import com.wellavio.mansion.ponies.fountain.R;
import com.wellavio.mansion.ponies.fountain.faq.FaqActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import unnamed.AppSettings;
import unnamed.RateDialog;

@RunWith(RobolectricTestRunner.class)
public class AddonActivityTest {

    /**
     * This is the path where the presenter copies the package file from the addon asset folder.
     */
    private final File exported = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "fountain.mcaddon");
    private AddonActivity activity;

    private void launch() {
        // setup() runs create, start, postCreate, resume and visible, so the dialogs and
        // permission requests made at startup have already happened.
        activity = Robolectric.buildActivity(AddonActivity.class).setup().get();
    }

    private void assertMessage(int id) {
        TextView text = activity.snackbar.getView().findViewById(com.google.android.material.R.id.snackbar_text);
        // An id of 0 expects the text the snackbar got in BaseActivity, meaning no message has
        // been set since.
        assertEquals(id == 0 ? "" : activity.getString(id), text.getText().toString());
    }

    /**
     * The first denial, with no rationale wanted, must give the denied message. After the shadow
     * package manager is told to want a rationale, the same denial must give the rationale
     * message. -1 is PERMISSION_DENIED.
     */
    private void assertDenialExplained(int requestCode, String permission, int rationale, int denied) {
        activity.onRequestPermissionsResult(requestCode, new String[]{permission}, new int[]{-1});
        assertMessage(denied);
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(permission, true);
        activity.onRequestPermissionsResult(requestCode, new String[]{permission}, new int[]{-1});
        assertMessage(rationale);
    }

    @Test
    public void appStartsAndOpensTheAddonScreen() {
        // The application's startup must already have called AppSettings.init, since BaseActivity
        // reads instance in onCreate.
        assertNotNull(AppSettings.instance);
        launch();
        assertFalse(activity.isFinishing());
    }

    @Test
    public void showsTheAddon() {
        launch();
        // The action bar's own title is off; titleView shows the title instead.
        assertEquals(0, activity.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_SHOW_TITLE);
        assertEquals("Mod for Minecraft", activity.titleView.getText().toString());
        assertEquals("A mansion with a fountain.", activity.descriptionView.getText().toString());
        // The asset folder holds three image files.
        assertEquals(3, activity.adapter.getItemCount());
        // Attaching a SnapHelper sets the list's fling listener, so a non-null listener shows the
        // helper is attached.
        assertNotNull(activity.recyclerView.getOnFlingListener());
        assertEquals("Install", activity.actionButton.getText().toString());
        // The progress bar starts INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, activity.progressBar.getVisibility());
    }

    @Test
    public void showsTheToolbarShadowBeyondTenPixels() {
        launch();
        // The arguments are view, scrollX, scrollY, oldScrollX and oldScrollY. A scrollY of 11
        // shows the shadow and 10 hides it, so the shadow appears above 10.
        activity.onScrollChange(null, 0, 11, 0, 0);
        assertEquals(View.VISIBLE, activity.shadowView.getVisibility());
        activity.onScrollChange(null, 0, 10, 0, 11);
        assertEquals(View.INVISIBLE, activity.shadowView.getVisibility());
    }

    @Test
    public void installExportsThePackageFile() throws Exception {
        launch();
        activity.actionButton.performClick();
        // 112 is the storage request code; the denial test pairs it with WRITE_EXTERNAL_STORAGE.
        assertEquals(112, shadowOf(activity).getLastRequestedPermission().requestCode);
        // new int[2] holds zeros, which is PERMISSION_GRANTED for both entries; the permission
        // names are left null.
        activity.onRequestPermissionsResult(112, new String[2], new int[2]);
        assertArrayEquals(activity.getAssets().open("addon/fountain.mcaddon").readAllBytes(), Files.readAllBytes(exported.toPath()));
        assertMessage(R.string.exported);
        // The file now exists, so canInstall is false and the button switches to the FAQ link.
        assertEquals("How to open it", activity.actionButton.getText().toString());
    }

    @Test
    public void installReportsAFailedExportAndADeniedPermission() {
        // A directory at the export path makes the copy fail. mkdirs returning true also proves
        // the path was free beforehand.
        assertTrue(exported.mkdirs());
        launch();
        activity.onRequestPermissionsResult(112, new String[2], new int[2]);
        assertMessage(R.string.not_exported);
        assertDenialExplained(112, Manifest.permission.WRITE_EXTERNAL_STORAGE, R.string.storage_rationale, R.string.storage_denied);
    }

    @Test
    public void faqOpensOnceExportedAndClosesWithItsButton() throws Exception {
        // An existing file makes canInstall false, so the click opens the FAQ instead of
        // exporting.
        assertTrue(exported.createNewFile());
        launch();
        activity.actionButton.performClick();
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        // 123 is both the request code for the FAQ and the result that FaqActivity sets.
        assertEquals(123, started.requestCode);
        FaqActivity faq = Robolectric.buildActivity(FaqActivity.class, started.intent).setup().get();
        faq.findViewById(R.id.faq_button).performClick();
        assertEquals(123, shadowOf(faq).getResultCode());
        // Receiving result 123 must not close the addon screen.
        shadowOf(activity).receiveResult(started.intent, 123, null);
        assertFalse(activity.isFinishing());
    }

    @Test
    public void playLaunchesTheGameOrSaysItIsMissing() {
        launch();
        // The game isn't resolvable yet, so the click must show the not-installed message.
        activity.findViewById(R.id.play_button).performClick();
        assertMessage(R.string.game_not_installed);
        ResolveInfo game = new ResolveInfo();
        game.activityInfo = new ActivityInfo();
        game.activityInfo.packageName = game.activityInfo.name = "com.mojang.minecraftpe";
        // Registers a launcher intent for the game package so that the next click can resolve it.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(game.activityInfo.name);
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(main, game);
        activity.findViewById(R.id.play_button).performClick();
        assertEquals(game.activityInfo.name, shadowOf(activity).getNextStartedActivity().getPackage());
    }

    @Test
    public void backTwiceWithinTwoSecondsAsksForARatingOrExits() {
        launch();
        activity.onBackPressed();
        assertMessage(R.string.press_back_again);
        // Moving the clock 2001 ms past the first press starts the back window again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2001));
        activity.onBackPressed();
        // This press counts as a first press again, so no rate dialog appears.
        assertFalse(ShadowDialog.getLatestDialog() instanceof RateDialog);
        // This press falls within two seconds and nothing is rated yet, so the rate dialog
        // appears.
        activity.onBackPressed();
        assertTrue(ShadowDialog.getLatestDialog() instanceof RateDialog);
        // commit writes synchronously, so the next press already sees rated=true.
        AppSettings.instance.preferences.edit().putBoolean("rated", true).commit();
        // With rated stored, a quick second press finishes the screen instead of asking.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void rateDialogStoresOnlyARatingAndClosesTheScreen() {
        // Later is tried first, then Rate, each on a fresh activity. rated must stay false after
        // Later and become true after Rate.
        for (int button : new int[]{BUTTON_NEGATIVE, BUTTON_POSITIVE}) {
            launch();
            activity.showRateDialog();
            ((RateDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
            // Idling runs the dismiss listener, which closes the screen.
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(activity.isFinishing());
            assertEquals(button == BUTTON_POSITIVE, AppSettings.instance.preferences.getBoolean("rated", false));
        }
        // Only the Rate pass started an activity, and activity now refers to that second screen.
        assertEquals("market://details?id=" + activity.getPackageName(), shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void consentIsAskedOnceAndGivenToTheAds() {
        // The first launch shows the consent dialog, and its Agree button is clicked next.
        launch();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        launch();
        // The stored answer means the second launch asks no more, so the count of shown dialogs
        // stays at 1.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        assertTrue(activity.consent);
    }

    @Test
    public void locationIsRequestedAndADenialExplained() {
        launch();
        // The location permission is requested at launch with code 113.
        assertEquals(113, shadowOf(activity).getLastRequestedPermission().requestCode);
        // A single granted entry leaves the snackbar without a message.
        activity.onRequestPermissionsResult(113, new String[1], new int[1]);
        assertMessage(0);
        // Empty result arrays are treated as a denial.
        activity.onRequestPermissionsResult(113, new String[0], new int[0]);
        assertMessage(R.string.location_denied);
        assertDenialExplained(113, Manifest.permission.ACCESS_COARSE_LOCATION, R.string.location_rationale, R.string.location_denied);
    }

    @Test
    public void keepsTheLoadedModelOnRecreation() {
        launch();
        activity.presenter.model.description = "kept";
        Bundle state = new Bundle();
        // Sending the bundle through a Parcel makes the model really parcel and unparcel through
        // AddonModelCreator.
        activity.onSaveInstanceState(state);
        Parcel parcel = Parcel.obtain();
        parcel.writeBundle(state);
        parcel.setDataPosition(0);
        // setup with a bundle passes it as saved state, so load takes the restored model instead
        // of rebuilding it.
        activity = Robolectric.buildActivity(AddonActivity.class).setup(parcel.readBundle(getClass().getClassLoader())).get();
        assertEquals("kept", activity.descriptionView.getText().toString());
        assertEquals(3, activity.adapter.getItemCount());
    }

    @Test
    public void showsTheLoadedNativeAd() {
        launch();
        // The text comes from the ad that Appodeal.getNativeAds returns, set through
        // NativeAdCallbacks after initialize posts the load.
        assertEquals("Ad placeholder", activity.nativeAdView.getText().toString());
    }
}
