/*
 * Wraps one private SharedPreferences file, chosen by name. Getters return null or 0 for an absent
 * key, so a stored 0 cannot be told from none. apply updates memory at once and writes to disk in
 * the background.
 */
package com.evvitec.notepad.helper;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedData {

    private SharedPreferences preferences;

    public SharedData(Context mContext, String name) {
        preferences = mContext.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public String getString(String key) {
        return preferences.getString(key, null);
    }

    public void setString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public int getInt(String key) {
        return preferences.getInt(key, 0);
    }

    public void setInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

}
