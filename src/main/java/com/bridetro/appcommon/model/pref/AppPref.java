/*
 * Stores app-wide session values (token, uid, customer id, timestamps, a column count and a
 * location-sharing choice) in the default SharedPreferences of the given Context, with one key
 * constant per value and a getter and writer for each. Every write goes through apply(), which
 * updates the in-memory map at once and persists asynchronously, so a get right after a put sees
 * the new value. Missing keys fall back to fixed defaults, except for the popup time and the
 * location choice, which can come back as null.
 */
package com.bridetro.appcommon.model.pref;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.Date;

public class AppPref {
    private final SharedPreferences preferences;

    public AppPref(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    private static final String TOKEN = "TOKEN";
    public String getToken() {
        return preferences.getString(TOKEN, "");
    }
    public void putToken(String value) {
        preferences.edit().putString(TOKEN, value).apply();
    }

    private static final String UID = "UID";
    public String getUid() {
        return preferences.getString(UID, "");
    }
    public void putUid(String value) {
        preferences.edit().putString(UID, value).apply();
    }

    private static final String USE_APP = "USE_APP";
    public Boolean getUseApp() {
        return preferences.getBoolean(USE_APP, false);
    }
    public void putUseApp(Boolean value) {
        preferences.edit().putBoolean(USE_APP, value).apply();
    }

    private static final String CUSTOMER = "CUSTOMER";
    public void putCustomer(Long customer) {
        // A null customer is stored as -1, the same value getCustomer returns when nothing was
        // saved, so -1 is the single "no customer" marker and the getter never yields null.
        if (customer == null) customer = -1l;
        preferences.edit().putLong(CUSTOMER, customer).apply();
    }
    public Long getCustomer() {
        return preferences.getLong(CUSTOMER, -1l);
    }

    private static final String UPDATED_DATE_MASTER = "UPDATED_DATE_MASTER";
    public void putUpdateDateMaster(Long updatedDateMaster) {
        preferences.edit().putLong(UPDATED_DATE_MASTER, updatedDateMaster).apply();
    }
    public long getUpdateDateMaster() {
        return preferences.getLong(UPDATED_DATE_MASTER, 0);
    }

    private static final String COLUMN_COUNT = "COLUMN_COUNT";
    public void putColumnCount(int count) {
        preferences.edit().putInt(COLUMN_COUNT, count).apply();
    }
    public int getColumnCount() {
        return preferences.getInt(COLUMN_COUNT, 0);
    }

    private static final String POPUP_TIME = "POPUP_TIME";
    public Date getPopupTime() {
        // An absent key reads as -1, and any value not above zero, including a stored 0, is
        // reported as null; a stored 1500 becomes a Date 1500 ms after the epoch.
        Long time = preferences.getLong(POPUP_TIME, -1);
        if (0 < time) return new Date(time);
        return null;
    }
    public void putPopupTime(Long value) {
        preferences.edit().putLong(POPUP_TIME, value).apply();
    }
    public void clearPopupTime() {
        preferences.edit().remove(POPUP_TIME).apply();
    }

    private static final String IS_ALLOWED_TO_SEND_LOCATION_FOR_SEARCH = "IS_ALLOWED_TO_SEND_LOCATION_FOR_SEARCH";
    public Boolean getIsAllowedToSendLocationForSearch() {
        // contains() separates "never set" from a stored false, so callers get three states: null,
        // true or false; clearIsAllowedToSendLocationForSearch removes the key and brings back the
        // null state.
        if (preferences.contains(IS_ALLOWED_TO_SEND_LOCATION_FOR_SEARCH)) {
            return preferences.getBoolean(IS_ALLOWED_TO_SEND_LOCATION_FOR_SEARCH, false);
        } else {
            return null;
        }
    }
    public void setIsAllowedToSendLocationForSearch(boolean value) {
        preferences.edit().putBoolean(IS_ALLOWED_TO_SEND_LOCATION_FOR_SEARCH, value).apply();
    }
    public void clearIsAllowedToSendLocationForSearch() {
        preferences.edit().remove(IS_ALLOWED_TO_SEND_LOCATION_FOR_SEARCH).apply();
    }
}
