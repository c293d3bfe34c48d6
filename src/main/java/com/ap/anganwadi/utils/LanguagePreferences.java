/*
 * Stores the app language setting through two static methods that read and write the private
 * preferences file named by PREF_NAME, using whichever Context the caller passes. A lazily created
 * singleton also wraps the default preferences of BaseApp.get(), but the static accessors never go
 * through it, so the two hold separate data.
 */
package com.ap.anganwadi.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class LanguagePreferences {
    private static LanguagePreferences pref;

    private SharedPreferences prefObj;

    private SharedPreferences.Editor prefsEditor;

    private SharedPreferences prefObjforCount;

    // Sharedpref file name
    public static final String PREF_NAME = "RERA_PREFERENCES";

    private LanguagePreferences(SharedPreferences prefObj) {
        this.prefObj = prefObj;
        this.prefObjforCount = prefObj;
        prefsEditor = this.prefObj.edit();
    }

    /**
     * Synchronized so concurrent first calls build only one instance.
     */
    public static synchronized LanguagePreferences getIns() {
        if (pref == null) {
            pref = new LanguagePreferences(PreferenceManager.getDefaultSharedPreferences(BaseApp.get()));
        }
        return pref;

    }

    // Shared prefrence mode
    private static final int MODE = Context.MODE_PRIVATE;

    public static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREF_NAME, MODE);
    }

    public static SharedPreferences.Editor getEditor(Context context) {
        return getPreferences(context).edit();
    }

    public static void setAppLanguage(Context context, String key,
                                      String value) {
        // commit writes to disk before returning; its success flag is dropped.
        getEditor(context).putString(key, value).commit();
    }

    public static String getAppLanguage(Context context, String key,
                                        String defValue) {
        return getPreferences(context).getString(key, defValue);
    }
}
