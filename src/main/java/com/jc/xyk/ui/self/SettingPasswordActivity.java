/*
 * Lets a user who has just verified a phone number set a login password. StartActivity stores the
 * phone, the user id and the calling activity in static fields before starting the screen, because
 * nothing is passed through the intent. onCreate wires the views, and the submit button reads
 * those fields. When the request succeeds, the returned user and token are stored in MApplication
 * and both this screen and the calling screen are closed.
 */
package com.jc.xyk.ui.self;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.jc.model_common.base.Api;
import com.jc.xyk.R;
import com.jc.xyk.api.MyCallback;
import com.jc.xyk.app.MApplication;
import com.jc.xyk.base.BaseActivity;
import com.jc.xyk.entity.CodeBean;
import com.jc.xyk.entity.UserBean;
import com.jc.xyk.util.JsonUtil;
import com.jc.xyk.util.MD5;
import com.jc.xyk.view.AlertDialog;
import com.lzy.okgo.OkGo;

public class SettingPasswordActivity extends BaseActivity {
    /**
     * These are static so the values survive from StartActivity to onCreate of the new instance,
     * and each call overwrites the values from any earlier call.
     */
    private static String phone;
    private static String userid;
    /** The login screen (new or old) that opened this one, closed with it once the password is set. */
    private static Activity login;
    TextView title;
    ImageView back;
    EditText passwordEdit;
    TextView settingBtn;
    CheckBox selectPassword;

    public static void StartActivity(Context context, String phones, String userids) {
        phone = phones;
        userid = userids;
        // The cast requires the caller to pass an Activity. Any other Context throws
        // ClassCastException here, before the screen starts.
        login = (Activity) context;
        Intent intent = new Intent(context, SettingPasswordActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_setting_password;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        title = (TextView) findViewById(R.id.title);
        back = (ImageView) findViewById(R.id.back);
        passwordEdit = (EditText) findViewById(R.id.edit_password);
        settingBtn = (TextView) findViewById(R.id.setting_btn);
        selectPassword = (CheckBox) findViewById(R.id.select_password);
        title.setText("设置密码");
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        selectPassword.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Switching between the visible and hidden password input types keeps the text
                // class, so only the masking changes.
                if (isChecked) {
                    passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {
                    passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
            }
        });
        settingBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only emptiness is checked. The password is hashed with MD5 before it is sent,
                // and phone and userid are sent as StartActivity stored them.
                if (!TextUtils.isEmpty(passwordEdit.getText().toString())) {
                    OkGo.<String>post(Api.Setpwd())
                            .params("password", MD5.getInstance().getMD5(passwordEdit.getText().toString())
                                    , true)
                            .params("phone", phone, true)
                            .params("userid", userid, true)
                            .execute(new MyCallback(SettingPasswordActivity.this) {
                                @Override
                                public void onSuccess(String response) {
                                    UserBean bean = JsonUtil.stringToObject(response, UserBean.class);
                                    // The response is parsed as a UserBean whose token becomes the
                                    // application's token. Only after that are this screen and the
                                    // login screen closed, which returns the user to whatever
                                    // screen sits below them.
                                    MApplication.user = bean;
                                    ((MApplication) getApplication()).setTOKEN(bean.getToken());
                                    finish();
                                    login.finish();
                                }

                                @Override
                                public void onFail(CodeBean fail) {
                                    AlertDialog.showDialog(SettingPasswordActivity.this, fail.getMsg());
                                }
                            });
                }else {
                    showShortToast( "请输入密码");
                }
            }
        });
    }
}
