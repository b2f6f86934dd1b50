/*
 * Lets the user change their nickname. The save button sends the entered text to the server. On
 * success it stores the name in the in-memory user and shows a confirmation dialog whose button
 * closes the screen. An empty field or a server error is reported in the project's own dialog
 * instead.
 */
package com.jc.xyk.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.jc.xyk.R;
import com.jc.xyk.api.Api;
import com.jc.xyk.api.MyCallback;
import com.jc.xyk.app.MApplication;
import com.jc.xyk.base.BaseActivity;
import com.jc.xyk.entity.CodeBean;
import com.lzy.okgo.OkGo;

public class NickNameSettingActivity extends BaseActivity {

    TextView title;
    EditText nick_name;
    TextView right_title;
    ImageView back;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        title = (TextView)findViewById(R.id.title);
        right_title = (TextView)findViewById(R.id.right_hint);
        back =(ImageView)findViewById(R.id.back);
        nick_name = (EditText)findViewById(R.id.edit_nick_name);
        title.setText("昵称设置");
        right_title.setText("保存");
        right_title.setVisibility(View.VISIBLE);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        right_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only an empty field is refused here; a name made of spaces passes
                // TextUtils.isEmpty and is sent.
                if(!TextUtils.isEmpty(nick_name.getText().toString())) {
                    OkGo.<String>post(Api.UpdateName())
                            .params("name", nick_name.getText().toString())
                            .execute(new MyCallback(NickNameSettingActivity.this) {
                                @Override
                                public void onSuccess(String result) {
                                    // Reads the field again when the reply arrives, so it stores
                                    // the field's text at that moment.
                                    MApplication.user.setName(nick_name.getText().toString());
                                    // This is the imported support-library AlertDialog. The
                                    // project's class of the same name is written out in full in
                                    // the other branches to avoid the name clash.
                                    final AlertDialog.Builder dialogWarning = new AlertDialog.Builder(NickNameSettingActivity.this);
                                    dialogWarning.setTitle("提示");
                                    dialogWarning.setMessage("修改昵称成功");
                                    dialogWarning.setPositiveButton("确定",new DialogInterface.OnClickListener(){
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // The screen closes only after the user confirms the
                                            // dialog, not when the reply arrives.
                                            finish();
                                        }
                                    });
                                    dialogWarning.show();
                                }

                                @Override
                                public void onFail(CodeBean fail) {
                                    com.jc.xyk.view.AlertDialog.showDialog(NickNameSettingActivity.this,fail.getMsg());
                                }
                            });
                }else{
                    com.jc.xyk.view.AlertDialog.showDialog(NickNameSettingActivity.this,"请输入昵称");
                }
            }
        });
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_nick_name_setting;
    }
}
