/*
 * Static accessors for workout settings kept in a private SharedPreferences file named after the
 * app's package. Each setter writes one key and commits synchronously on the calling thread,
 * ignoring commit's result. Each getter reads the same key with a fixed default, so a setting that
 * was never saved reads as that default. Setters and getters are linked only by literal key
 * strings, which contain spaces and must match exactly; renaming a key orphans stored values.
 */
package com.training.body.seven.minute.workout.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.training.body.seven.minute.workout.R;

public class SettingsPrefs {
    /**
     * Stores the int as given. getInstructor falls back to the resource id R.string.male, which is
     * an int, not the string's text.
     */
    public static void setInstructor(Context context, int instructor) {
        SharedPreferences preferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("instructor", instructor);
        editor.commit();
    }

    /**
     * Writes the flag that isLoadedDefaultFile reads back.
     */
    public static void setLoadedDefaultFile(Context context, boolean load) {
        SharedPreferences preferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("loaded default file", load);
        editor.commit();
    }

    /**
     * False until setLoadedDefaultFile(context, true) has committed.
     */
    public static boolean isLoadedDefaultFile(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        return preferences.getBoolean("loaded default file", false);
    }

    /**
     * With nothing saved, returns R.string.male itself.
     */
    public static int getInstructor(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        return preferences.getInt("instructor", R.string.male);
    }

    /**
     * No range is checked, so zero or negative values are stored as given and read back by
     * getTimeExercise.
     */
    public static void setTimeExercise(Context context, int time) {
        SharedPreferences preferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("time exercise", time);
        editor.commit();
    }

    /**
     * keep screen defaults to true, so isKeepScreen returns false only after a false is stored
     * here.
     */
    public static void setKeepScreen(Context context, boolean keep) {
        SharedPreferences preferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("keep screen", keep);
        editor.commit();
    }


    /**
     * Stored without checks; getTimeRest falls back to 10 when unset.
     */
    public static void setTimeRest(Context context, int time) {
        SharedPreferences preferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("time rest", time);
        editor.commit();
    }

    /**
     * sound control defaults to true, so only an explicit false turns it off.
     */
    public static void setSoundControl(Context context, boolean on) {
        SharedPreferences preferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("sound control", on);
        editor.commit();
    }

    public static boolean isKeepScreen(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        return preferences.getBoolean("keep screen", true);
    }

    /**
     * Stored without checks; getTimeCountdown returns 10 when unset.
     */
    public static void setTimeCountdown(Context context, int time) {
        SharedPreferences preferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("time countdown", time);
        editor.commit();
    }

    /**
     * tts control also defaults to true, read by isTtsControl.
     */
    public static void setTtsControl(Context context, boolean on) {
        SharedPreferences preferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("tts control", on);
        editor.commit();
    }

    public static boolean isSoundControl(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        return preferences.getBoolean("sound control", true);
    }

    /**
     * No lower bound is enforced; getTimesRepeat returns 1 when nothing was saved.
     */
    public static void setTimesRepeat(Context context, int times) {
        SharedPreferences preferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("times repeat", times);
        editor.commit();
    }

    public static boolean isTtsControl(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        return preferences.getBoolean("tts control", true);
    }

    public static int getTimeExercise(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        // 30 when the key is missing, including on first launch.
        return preferences.getInt("time exercise", 30);
    }

    public static int getTimeRest(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        // Defaults to 10; the unit is whatever callers pass to setTimeRest.
        return preferences.getInt("time rest", 10);
    }

    public static int getTimeCountdown(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        // Shares the default of 10 with time rest, under a different key.
        return preferences.getInt("time countdown", 10);
    }

    public static int getTimesRepeat(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        // Defaults to 1, so an unset value means a single round.
        return preferences.getInt("times repeat", 1);
    }
}
