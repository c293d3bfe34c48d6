package com.ap.anganwadi.utils;

import android.app.Application;

/**
 * The application object; Preferences and LanguagePreferences reach the application context
 * through get().
 */
public class BaseApp extends Application {

    private static BaseApp instance;

    public static BaseApp get() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
