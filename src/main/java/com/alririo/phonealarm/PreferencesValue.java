/*
 * Static helpers that read and write typed values in the app's default shared preferences, plus
 * string constants naming the keys used elsewhere. Every setter opens an editor, puts one value
 * and commits synchronously on the calling thread; every getter returns a fixed default when the
 * key is absent: false for booleans, 0 for numbers and an empty string for strings. The three
 * boolean setters store alike, as do the three boolean getters, so the key alone decides which
 * value is touched and any of them can read what another wrote. A key read with a type other than
 * the one it was written with makes SharedPreferences throw ClassCastException.
 */
package com.alririo.phonealarm;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.preference.PreferenceManager;

public class PreferencesValue {

    /**
     * The helpers below always use the default preferences file, not one opened with this name and
     * mode.
     */
    public static final String PREF_NAME = "MConnect";
    public static final int MODE = Context.MODE_PRIVATE;
    public static final String Radio  = "ITEM_ID";
    public static final String ITEM_NAME_KEY = "ITEM_NAME";
    public static final String SECONDS = "SECONDS";
    public static final String SOUND = "SOUND";
    public static final String VIBRATOR = "VIBRATOR";
    public static final String COUNTER = "COUNTER";
    public static final String PASSWORD_ON = "PASSWORD_ON";
    public static final String LOCK_PIN_CODE = "LOCK_PIN_CODE";
    public static final String APP_CHECKER = "APP_CHECKER";
    public static final String TIMER = "TIMER";
    public static final String ON = "ON";
    public static final String STARTED = "STARTED";
    public static final String SERVICE_CHECKER = "SERVICE_CHECKER";

    public static final String ALARMTYPES = "ALARMTYPES";
    public static final String NUM_SENS = "NUM_SENS";
    public static final String TRIGGER = "TRIGGER";

    public static final String VIBRATE = "VIBRATE";

    //VARIABLES NAMES
    public static final String SECURITY_QUE = "SECURITY_QUE";
    public static final String SECURITY_ANS = "SECURITY_ANS";

    public static final String SELECTED_SOUND = "SELECTED_SOUND";

    /**
     * The Float is unboxed by putFloat, so a null id throws NullPointerException.
     */
    public static void setSelectItem(String keyName, Float id, Context ctx) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(ctx);
        Editor edit  =   prefs.edit();
        edit.putFloat(keyName, id);
        // commit blocks until written and returns success, which is ignored here.
        edit.commit();
    }

    /**
     * MyService writes "SECONDS" through this once per tick, so each tick costs one synchronous
     * disk write.
     */
    public static void setSelectInt(String keyName, int value, Context ctx) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(ctx);
        Editor edit  =   prefs.edit();
        edit.putInt(keyName, value);
        edit.commit();
    }


    public static void setradioItem(String keyName, String id, Context ctx) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(ctx);
        Editor edit  =   prefs.edit();
        edit.putString(keyName, id);
        edit.commit();
    }

    public static String getradioItem(String keyName, Context ctx) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(ctx);
        // A missing key yields the empty default rather than null, so callers can compare without
        // a null check.
        return prefs.getString(keyName, "");
    }

    public static void setbooleanItem(String keyName, boolean id, Context ctx) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(ctx);
        Editor edit  =   prefs.edit();
        edit.putBoolean(keyName, id);
        edit.commit();
    }

    public static void setbooleanOff(String keyName, boolean id, Context ctx) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(ctx);
        Editor edit  =   prefs.edit();
        edit.putBoolean(keyName, id);
        edit.commit();
    }

    public static void setbooleanOn(String keyName, boolean id, Context ctx) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(ctx);
        Editor edit  =   prefs.edit();
        edit.putBoolean(keyName, id);
        edit.commit();
    }

    public static boolean getbooleanItem(String keyName, Context ctx) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(ctx);
        return prefs.getBoolean(keyName, false);
    }

    /**
     * Same read as getbooleanItem and getbooleanOn; MyService sets "APP_CHECKER", "ON" and
     * "STARTED" through setbooleanOff, and they can be read back through any of the three.
     */
    public static boolean getbooleanOff(String keyName, Context ctx) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(ctx);
        return prefs.getBoolean(keyName, false);
    }

    public static boolean getbooleanOn(String keyName, Context ctx) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(ctx);
        return prefs.getBoolean(keyName, false);
    }

    public static float getSelectItem(String keyName, Context ctx) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(ctx);
        // The literal 0 widens to 0f, the default when the key is absent.
        return prefs.getFloat(keyName, 0);
    }

    public static int getSelectInt(String keyName, Context ctx) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(ctx);
        return prefs.getInt(keyName, 0);
    }

    public static String getSelectItemName(String keyName, Context ctx) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(ctx);
        return prefs.getString(keyName, "");
    }

    /**
     * Writes the same way as setradioItem, so a name stored here is readable through getradioItem
     * too.
     */
    public static void setSelectItemName(String keyName, String keyValue,
                                         Context ctx) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(ctx);
        Editor edit  =   prefs.edit();
        edit.putString(keyName, keyValue);
        edit.commit();
    }

}
