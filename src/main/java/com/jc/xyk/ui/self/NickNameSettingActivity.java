/*
 * Lets the user change their nickname from a text field and save it with the action in the title
 * bar. Empty input shows a prompt dialog and sends nothing. Otherwise the name is posted to the
 * UpdateName endpoint. On success the in-memory user name is updated and a dialog confirms;
 * tapping its button closes the screen. A failure shows the server's message in the app's own
 * dialog.
 */
package com.jc.xyk.ui.self;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.jc.model_common.base.Api;
import com.jc.xyk.R;
import com.jc.xyk.api.MyCallback;
import com.jc.xyk.app.MApplication;
import com.jc.xyk.base.BaseActivity;
import com.jc.xyk.entity.CodeBean;
import com.lzy.okgo.OkGo;

public class NickNameSettingActivity extends BaseActivity {
    TextView title, right_title;
    ImageView back;
    EditText nick_name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        title = findViewById(R.id.title);
        // The title bar's right-hand hint view is turned into the save button.
        right_title = findViewById(R.id.right_hint);
        back = findViewById(R.id.back);
        nick_name = findViewById(R.id.edit_nick_name);
        title.setText("昵称设置");
        right_title.setText("保存");
        right_title.setVisibility(View.VISIBLE);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        right_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only an empty field is rejected; a name of spaces only passes this check and is
                // sent.
                if (!TextUtils.isEmpty(nick_name.getText().toString())) {
                    OkGo.<String>post(Api.UpdateName())
                            .params("name", nick_name.getText().toString())
                            .execute(new MyCallback(NickNameSettingActivity.this) {
                                @Override
                                public void onSuccess(String response) {
                                    // Only the user object held in MApplication is updated here;
                                    // this class stores the name nowhere else.
                                    MApplication.user.setName(nick_name.getText().toString());
                                    AlertDialog.Builder builder=new AlertDialog.Builder(NickNameSettingActivity.this);
                                    builder.setTitle("提示");
                                    builder.setMessage("修改昵称成功");
                                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            // The screen closes only when the confirm button is
                                            // tapped, not when the request succeeds.
                                            finish();
                                        }
                                    });
                                    builder.show();
                                }

                                @Override
                                public void onFail(CodeBean fail) {
                                    // Errors use the app's own AlertDialog class, while success
                                    // uses the support library dialog built above.
                                    com.jc.xyk.view.AlertDialog.showDialog(NickNameSettingActivity.this, fail.getMsg());
                                }
                            });
                } else {
                    com.jc.xyk.view.AlertDialog.showDialog(NickNameSettingActivity.this, "请输入昵称");
                }
            }
        });
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_nick_name_setting;
    }
}
