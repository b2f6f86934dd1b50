package com.jc.xyk.ui.integral;

import android.content.Context;

/**
 * Entry point of the points-mall goods list under the ui package. The screen itself is
 * com.jc.xyk.activity.ProductActivity; this starts it with the same arguments.
 */
public class ProductActivity {

    private ProductActivity() {
    }

    public static void StartActivity(Context context, String str, String type) {
        com.jc.xyk.activity.ProductActivity.StartActivity(context, str, type);
    }
}
