package com.mitador.localtraders;

import android.app.Application;

import com.google.firebase.FirebaseApp;

/**
 * The application. Starts Firebase when the process starts, as Firebase's init provider does on a
 * device, so that a host that runs no content providers still has the default FirebaseApp before
 * the first screen asks FirebaseMessaging for a token. A second call returns the app already made.
 */
public class LocalTradersApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        FirebaseApp.initializeApp(this);
    }
}
