/*
 * Resolves the launcher activity from the manifest and runs it through Robolectric's full
 * lifecycle. It then walks the view trees of its window and of the newest dialog, printing each
 * shown text and the size of each shown image.
 */
package com.wellavio.mansion.ponies.fountain;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the app as the launcher does and prints the texts that its screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The class name comes from the launcher component, so that class has to be on the test
        // classpath.
        Class<?> launcher = Class.forName(launch.getComponent().getClassName());
        System.out.println(app.getClass().getName() + " starts " + launcher.getName());
        print(Robolectric.buildActivity(launcher.asSubclass(Activity.class), launch).setup().get().getWindow().getDecorView());
        System.out.println("Dialog:");
        // getLatestDialog is null if nothing was shown, and the call would then throw; on this
        // app's launch the consent dialog is the one found.
        print(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    /**
     * Walks depth first, so a view's own line prints before its children's. isShown also hides
     * views that sit under a hidden parent.
     */
    private static void print(View view) {
        if (view instanceof TextView && view.isShown()) {
            System.out.println(view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        }
        if (view instanceof ImageView && view.isShown() && ((ImageView) view).getDrawable() != null) {
            System.out.println("ImageView: " + view.getWidth() + "x" + view.getHeight() + " image");
        }
        // The instanceof check in the loop condition means views that are not groups skip the loop
        // entirely.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            print(((ViewGroup) view).getChildAt(i));
        }
    }
}
