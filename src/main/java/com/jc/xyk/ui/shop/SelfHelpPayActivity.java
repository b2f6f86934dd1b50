/*
 * Shows the activity_self_help_pay layout and nothing else; it keeps no state and reads no extras.
 */
package com.jc.xyk.ui.shop;

import android.app.Activity;
import android.os.Bundle;

import com.jc.xyk.R;

public class SelfHelpPayActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_self_help_pay);
    }

}
