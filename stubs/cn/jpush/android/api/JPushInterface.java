// Stand-in for the JPush push SDK (cn.jpush.android.api), written from this app's callers. There
// is no push service here: init only logs, so the app's start-up runs.
package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

public class JPushInterface {
    private static boolean debugMode;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void init(Context context) {
        Log.i("JPush", "push stand-in: init for " + context.getPackageName() + ", debug=" + debugMode);
    }
}
