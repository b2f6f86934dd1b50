/*
 * Wraps the private preferences file named by PREFERENCE_NAME in a lazily created singleton.
 * Writes use commit, and reads fall back to an empty account and a true first-launch flag.
 */
package com.jc.xyk.util;

import android.content.Context;
import android.content.SharedPreferences;

public class ShareUtil {
    private static final String PREFERENCE_NAME = "xyk";
    private SharedPreferences sharedPreferences;
    /**
     * Built from the first caller's context; later contexts are not used.
     */
    private static ShareUtil instance = null;


    private ShareUtil(Context context){
        if (sharedPreferences==null) {
            sharedPreferences=context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        }
    }

    public static ShareUtil getInstance(Context context) {
        if (instance==null) {
            instance=new ShareUtil(context);
        }
        return instance;
    }

    public void put_account(String account) {
        // commit writes synchronously, so a get_account call straight after sees the new value.
        sharedPreferences.edit().putString("account", account).commit();
    }

    public String get_account() {
        return sharedPreferences.getString("account", "");
    }

    public void put_isFirstIn(boolean isFirstIn) {
        sharedPreferences.edit().putBoolean("isFirstIn", isFirstIn).commit();
    }

    public boolean get_isFirstIn() {
        // Defaults to true, so a fresh install counts as a first launch until put_isFirstIn(false)
        // is stored.
        return sharedPreferences.getBoolean("isFirstIn", true);
    }
}
