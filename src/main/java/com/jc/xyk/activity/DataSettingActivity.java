/*
 * Shows the logged-in user's nickname and phone and links to the nickname and password screens.
 * The rows only start those activities; the values are read from MApplication.user in onResume, so
 * they refresh whenever the user comes back here.
 */
package com.jc.xyk.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jc.xyk.R;
import com.jc.xyk.app.MApplication;
import com.jc.xyk.base.BaseActivity;

/**
 * The logged-in user's profile: name and phone, with the ways to change the nickname and the
 * password.
 */
public class DataSettingActivity extends BaseActivity {

    TextView title;
    ImageView back;
    TextView nick_name;
    TextView phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        title = (TextView) findViewById(R.id.title);
        back = (ImageView) findViewById(R.id.back);
        nick_name = (TextView) findViewById(R.id.nick_name);
        phone = (TextView) findViewById(R.id.phone);
        title.setText("个人资料");
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // This screen does not receive the new nickname directly; onResume picks it up from
        // MApplication.user after the user returns.
        findViewById(R.id.ll_nick_name).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(DataSettingActivity.this, NickNameSettingActivity.class));
            }
        });
        findViewById(R.id.ll_update_password).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(DataSettingActivity.this, UpdatePasswordActivity.class));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read again on return, so a nickname just changed shows here.
        if (MApplication.user != null) {
            nick_name.setText(MApplication.user.getName());
            phone.setText(MApplication.user.getPhone());
        }
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_data_setting;
    }
}
