package com.wellavio.mansion.ponies.fountain;

import com.appodeal.ads.Appodeal;

import unnamed.AppSettings;
import unnamed.RI;
import unnamed.Uf;

public class App extends Uf {

    @Override
    public void onCreate() {
        super.onCreate();

        // AppSettings is initialised here, before any activity reads AppSettings.instance.
        AppSettings.init(getApplicationContext());

        RI.b().a(this);

        Appodeal.setAutoCache(527, true);

        Appodeal.setTesting(false);
    }
}
