/*
 * Shows a fixed title, a back button that finishes the screen, and the version name that the
 * PackageManager reports for this app's own package.
 */
package com.jc.xyk.ui.other;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jc.xyk.R;
import com.jc.xyk.base.BaseActivity;

/**
 * About the app: its name and the installed version.
 */
public class AboutActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(R.id.title)).setText("关于我们");
        ((ImageView) findViewById(R.id.back)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        TextView version = (TextView) findViewById(R.id.version);
        // If the lookup throws, the stack trace is printed and the version view keeps whatever
        // text the layout gave it.
        try {
            version.setText("版本 " + getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_about;
    }
}
