/*
 * Application start-up that initialises AppSettings with the application context, then enables
 * Appodeal auto-caching and turns test mode off.
 */
package com.wellavio.mansion.ponies.fountain;

import android.app.Application;

import com.appodeal.ads.Appodeal;

import unnamed.AppSettings;
import unnamed.RI;

public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();

        AppSettings.init(getApplicationContext());

        RI.b().a(this);

        Appodeal.setAutoCache(527, true);

        Appodeal.setTesting(false);
    }
}
