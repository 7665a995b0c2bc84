/*
 * Wraps one private SharedPreferences file named "bo_niu_config" and picks each value's storage
 * type from the value or default that is passed in. The shared INSTANCE is built when the class
 * loads, so BApp.getApp() must already return the application at that point. Every put and remove
 * commits synchronously through the single editor that the constructor creates.
 */
package com.velmetia.paizhaofanyi.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.velmetia.paizhaofanyi.BApp;

public class KeyValueStore {

    private static final KeyValueStore INSTANCE = new KeyValueStore();

    private final SharedPreferences preferences;
    private final SharedPreferences.Editor editor;

    public static KeyValueStore getInstance() {
        return INSTANCE;
    }

    public KeyValueStore() {
        this.preferences = BApp.getApp().getSharedPreferences("bo_niu_config", Context.MODE_PRIVATE);
        this.editor = this.preferences.edit();
    }

    /**
     * Any type other than the five checked is saved as its toString() text; a null value reaches
     * value.toString() and throws NullPointerException.
     */
    public void put(String key, Object value) {
        if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            editor.putString(key, value.toString());
        }
        editor.commit();
    }

    /**
     * The default's type selects the getter, so it must match the type stored under the key; a
     * null default, or one of another type, reads the key as a string with null as the fallback.
     */
    public Object get(String key, Object defaultValue) {
        if (defaultValue instanceof String) {
            return preferences.getString(key, (String) defaultValue);
        } else if (defaultValue instanceof Integer) {
            return preferences.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return preferences.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Float) {
            return preferences.getFloat(key, (Float) defaultValue);
        } else if (defaultValue instanceof Long) {
            return preferences.getLong(key, (Long) defaultValue);
        } else {
            return preferences.getString(key, null);
        }
    }

    public boolean remove(String key) {
        editor.remove(key);
        return editor.commit();
    }
}
