package com.lormetor.meditation.Utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/*
 * this class uses for setting values in shared preference and
 * get values from shared preference.
 *
 */

public class SP {


    /**
     * Key names for values kept as strings in the app's default shared preferences file.
     */
    public static String TAP_TARGET_DASHBOARD = "TAP_TARGET_DASHBOARD";
    public static String TAP_TARGET_MEDITATION_LIB = "TAP_TARGET_MEDITATION_LIB";
    public static String TAP_TARGET_SAVE_TRACKS = "TAP_TARGET_SAVE_TRACKS";
    public static String TAP_TARGET_ADD_TRACKS = "TAP_TARGET_ADD_TRACKS";
    public static String IS_ENABLE_SCORE = "IS_ENABLE_SCORE";
    public static String TAP_TARGET_Player = "TAP_TARGET_Player";
    public static String LOGIN_STATUS = "LOGIN_STATUS";
    public static String LEGAL = "LEGAL";
    public static String INTRO = "INTRO";
    public static String FREETRACKCOUNT = "LEGAL";
    public static String ISSUBSCRIBED = "ISSUBSCRIBED";
    public static String SUBSCRIBEDPRODUCT = "SUBSCRIBEDPRODUCT";
    public static String INSTALL_DATE = "INSTALL_DATE";
    public static String IS_GIVEN = "IS_GIVEN";
    public static String LAST_GIVE_DATE = "LAST_GIVEN_DATE";
    public static String IS_DONE_INIT_SCORE = "IS_DONE_INIT_SCORE";

    /**
     * It receives key and value , saves into sharedPreferences
     *
     * @param context -Context
     * @param key     -Key of PreferencesToSave
     * @param value   -Value of PreferencesToSave
     */
    public static void savePreferences(Context context, String key, String value) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putString(key, value);
        // commit writes synchronously and blocks the caller until it finishes; its success result
        // is not checked.
        editor.commit();
    }

    /**
     * It receives key from which value would be returned
     *
     * @param context -Context
     * @param key     -Key of Preferences to get
     */
    public static String getPreferences(Context context, String key) {
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
        // An absent key returns "" rather than null, so callers can call string methods on the
        // result directly.
        return settings.getString(key, "");
    }

    /**
     * clear All Preferences
     *
     * @param context -Context
     */
    public static void clear(Context context) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        // Removes every key in the default preferences file, including login, subscription and
        // install-date values.
        editor.clear();
        editor.commit();
    }
}
