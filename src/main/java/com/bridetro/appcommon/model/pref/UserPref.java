/*
 * Keeps the user's name and house card number in a private preference file named
 * "user_preference", separate from the default preferences used by AppPref, so removing values
 * from one store leaves the other untouched. Both getters return an empty string when nothing was
 * saved, and both writers use apply().
 */
package com.bridetro.appcommon.model.pref;

import android.content.Context;
import android.content.SharedPreferences;

public class UserPref {
    private final static String PREFERENCE_NAME = "user_preference";

    private final SharedPreferences preferences;

    public UserPref(Context context) {
        preferences = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    private static final String NAME = "NAME";
    public String getName() {
        return preferences.getString(NAME, "");
    }
    public void putName(String value) {
        preferences.edit().putString(NAME, value).apply();
    }

    private static final String HOUSE_CARD_NUMBER = "HOUSE_CARD_NUMBER";
    public String getHouseCardNumber() {
        return preferences.getString(HOUSE_CARD_NUMBER, "");
    }
    public void putHouseCardNumber(String value) {
        preferences.edit().putString(HOUSE_CARD_NUMBER, value).apply();
    }
}
