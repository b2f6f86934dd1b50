// Stand-in for the MobSDK core (com.mob) under ShareSDK, written from this app's callers. There is
// no Mob service here: init only logs.
package com.mob;

import android.content.Context;
import android.util.Log;

public class MobSDK {

    public static void init(Context context) {
        Log.i("MobSDK", "share stand-in: init for " + context.getPackageName());
    }
}
