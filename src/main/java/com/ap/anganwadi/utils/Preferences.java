/*
 * Keeps session data for the app, such as the access token, login type, opening balance, flags,
 * IMEI, coordinates and the login result, in encrypted shared preferences. Each getter and setter
 * first calls getEncryptedSharedPreferences, which opens the encrypted file again and saves it in
 * the single field before the read or write runs. The login result is turned to and from JSON with
 * Gson under one key. Reads return an empty string or false when a key is absent.
 */
package com.ap.anganwadi.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import androidx.security.crypto.EncryptedSharedPreferences;
import androidx.security.crypto.MasterKeys;

import com.ap.anganwadi.model.newresponses.otpverify.Result;
import com.google.gson.Gson;

import java.io.IOException;
import java.security.GeneralSecurityException;

/**
 * Every accessor goes through the encrypted file "secret_shared_prefs_file"; the default
 * preferences handed to getIns are only the field's starting value.
 */
public class Preferences {
    private static Preferences pref;
    private SharedPreferences sharedPreferences = null;

    private Preferences(SharedPreferences sharedPreferences) {
        this.sharedPreferences = sharedPreferences;
    }

    /**
     * Lazily builds one shared instance; synchronized so parallel first calls cannot make two.
     */
    public static synchronized Preferences getIns() {
        if (pref == null) {
            pref = new Preferences(PreferenceManager.getDefaultSharedPreferences(BaseApp.get()));
        }
        return pref;
    }


    /**
     * Gets or creates an AES-256-GCM master key in the Android keystore, then opens the file with
     * keys encrypted by AES-256-SIV and values by AES-256-GCM. If either step throws, the error is
     * only printed and the field is returned unchanged: the last encrypted instance, or the
     * default preferences if none was ever opened.
     */
    public SharedPreferences getEncryptedSharedPreferences(Context context) {
        try {
            String MASTER_KEY_ALIAS = MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC);
            sharedPreferences = EncryptedSharedPreferences.create(
                    "secret_shared_prefs_file", MASTER_KEY_ALIAS, context, EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                    EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM);
        } catch (GeneralSecurityException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return sharedPreferences;
    }

    public String getAccessToken(Context context) {
        return getEncryptedSharedPreferences(context).getString("access_token", "");
    }

    public void setAccessToken(Context context, String token) {
        getEncryptedSharedPreferences(context).edit().putString("access_token", token).apply();
    }

    public String getLoginType(Context context) {
        return getEncryptedSharedPreferences(context).getString("login_type", "");
    }

    public void setLoginType(Context context, String loginType) {
        getEncryptedSharedPreferences(context).edit().putString("login_type", loginType).apply();
    }

    public String getOpeningBalance(Context context) {
        return getEncryptedSharedPreferences(context).getString("opening_balance", "");
    }

    public void setOpeningBalance(Context context, String openingBalance) {
        getEncryptedSharedPreferences(context).edit().putString("opening_balance", openingBalance).apply();
    }

    public boolean getRemeberGC(Context context) {
        return getEncryptedSharedPreferences(context).getBoolean("gc_login_status", false);
    }

    public void setRememberGC(Context context, boolean isRememberGC) {
        getEncryptedSharedPreferences(context).edit().putBoolean("gc_login_status", isRememberGC).apply();
    }

    public boolean getMasterDataSaved(Context context) {
        return getEncryptedSharedPreferences(context).getBoolean("MASTER_DATABASE", false);
    }

    public void setMasterDataSaved(Context context, boolean isSaved) {
        getEncryptedSharedPreferences(context).edit().putBoolean("MASTER_DATABASE", isSaved).apply();
    }

    /**
     * With nothing saved the JSON is an empty string, for which Gson returns null, so callers must
     * handle a missing login.
     */
    public Result getLoginResponse(Context context) {
        Gson gson = new Gson();
        String json = getEncryptedSharedPreferences(context).getString("LOGIN_RESPONSE_123", "");
        return gson.fromJson(json, Result.class);
    }

    /**
     * apply writes in the background, so a read right after sees the new value in memory but it
     * may not yet be on disk.
     */
    public void setLoginResponse(Context context, Result response) {
        Gson gson = new Gson();
        String json = gson.toJson(response);
        getEncryptedSharedPreferences(context).edit().putString("LOGIN_RESPONSE_123", json).apply();
    }

    /**
     * Clears the encrypted file. commit blocks until written.
     */
    public void clear() {
        // Uses the app context from BaseApp.get() since no Context is passed; every key, the
        // access token included, is removed.
        getEncryptedSharedPreferences(BaseApp.get()).edit().clear().commit();
    }

    public String getIMEI(Context context) {
        return getEncryptedSharedPreferences(context).getString("imei", "");
    }

    public void setIMEI(Context context, String imei) {
        getEncryptedSharedPreferences(context).edit().putString("imei", imei).apply();
    }

    /**
     * Coordinates are stored as strings; an unset value reads as an empty string, not zero.
     */
    public String getLatitute(Context context) {
        return getEncryptedSharedPreferences(context).getString("latitude", "");
    }

    public void setLatitude(Context context, String lat) {
        getEncryptedSharedPreferences(context).edit().putString("latitude", lat).apply();
    }

    public String getLongitude(Context context) {
        return getEncryptedSharedPreferences(context).getString("longitude", "");
    }

    public void setLongitude(Context context, String lon) {
        getEncryptedSharedPreferences(context).edit().putString("longitude", lon).apply();
    }
}
