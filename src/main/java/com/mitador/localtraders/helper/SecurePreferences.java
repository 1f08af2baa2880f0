package com.mitador.localtraders.helper;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Static access to the app's preferences. Every value is stored as text and converted on read,
 * so one key can be read back as String, int, long or boolean. A missing key reads as "", 0 or
 * false.
 */
public class SecurePreferences {

    private static final String PREF_NAME = "localtraders_preferences";

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    /**
     * A null value removes the key, so it reads back as "".
     */
    public static void savePreferences(Context context, String key, String value) {
        getPreferences(context).edit().putString(key, value).commit();
    }

    public static void savePreferences(Context context, String key, boolean value) {
        savePreferences(context, key, String.valueOf(value));
    }

    public static void savePreferences(Context context, String key, int value) {
        savePreferences(context, key, String.valueOf(value));
    }

    public static String getStringPreference(Context context, String key) {
        return getPreferences(context).getString(key, "");
    }

    public static boolean getBooleanPreference(Context context, String key) {
        return Boolean.parseBoolean(getStringPreference(context, key));
    }

    public static int getIntegerPreference(Context context, String key) {
        String value = getStringPreference(context, key);
        return value.isEmpty() ? 0 : Integer.parseInt(value);
    }

    public static long getLongPreference(Context context, String key) {
        String value = getStringPreference(context, key);
        return value.isEmpty() ? 0 : Long.parseLong(value);
    }

    public static void clearSecurepreference(Context context) {
        getPreferences(context).edit().clear().commit();
    }
}
