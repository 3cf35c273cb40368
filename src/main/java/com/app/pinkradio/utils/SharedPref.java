/*
 * Wraps the app's "setting" preferences file and writes with apply(), which updates memory at once
 * and writes to disk in the background. The three sleep-timer values go in one edit, so they
 * change together. getIsSleepTimeOn gives false when nothing has been stored.
 */
package com.app.pinkradio.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPref {
    private final SharedPreferences sharedPreferences;

    public SharedPref(Context context) {
        sharedPreferences = context.getSharedPreferences("setting", Context.MODE_PRIVATE);
    }

    /**
     * ActivitySplashTest reads the keys "cor_app" and "cor_appdark" by name, so renaming them
     * breaks it.
     */
    public void setCorApp(String corApp) {
        sharedPreferences.edit().putString("cor_app", corApp).apply();
    }

    public void setCorAppDark(String corAppDark) {
        sharedPreferences.edit().putString("cor_appdark", corAppDark).apply();
    }

    public boolean getIsSleepTimeOn() {
        return sharedPreferences.getBoolean("isSleepTimeOn", false);
    }

    public void setSleepTime(boolean isOn, long time, int minutes) {
        sharedPreferences.edit().putBoolean("isSleepTimeOn", isOn).putLong("sleepTime", time)
                .putInt("sleepTimeMinutes", minutes).apply();
    }
}
