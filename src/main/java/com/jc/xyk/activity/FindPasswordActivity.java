/*
 * Resets a forgotten password in two steps: request an SMS verification code for a phone number,
 * then submit the phone number, the code and a new password. A successful code request starts a
 * 60-second countdown on the code button, and its onFinish restores the button so another code can
 * be requested. Submission checks that all three fields are filled, sends the password as an MD5
 * hash, and closes the screen once the success dialog is confirmed. Failure messages from the
 * submit call are shown as a toast.
 */
package com.jc.xyk.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jc.model_common.base.Api;
import com.jc.xyk.R;
import com.jc.xyk.api.MyCallback;
import com.jc.xyk.base.BaseActivity;
import com.jc.xyk.entity.CodeBean;
import com.jc.xyk.util.CountDownTimerUtils;
import com.jc.xyk.util.MD5;
import com.jc.xyk.view.AlertDialog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

/**
 * 主要操作：忘记密码
 */
public class FindPasswordActivity extends BaseActivity {

    //标题
    TextView title;
    //返回
    ImageView back;
    //密码
    AppCompatEditText passwordEdit;
    //账号
    AppCompatEditText accountEdit;
    //验证码
    AppCompatEditText codeEdit;
    //获取验证码
    TextView getCodeBtn;
    //提交按钮
    TextView updateBtn;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        title = findViewById(R.id.title);
        back = findViewById(R.id.back);
        passwordEdit = findViewById(R.id.edit_password);
        accountEdit = findViewById(R.id.edit_account);
        codeEdit = findViewById(R.id.edit_code);
        getCodeBtn = findViewById(R.id.get_code);
        updateBtn = findViewById(R.id.update_btn);

        title.setText("忘记密码");
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        getCodeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only emptiness is checked; the phone number's format is left to the server.
                if (TextUtils.isEmpty(accountEdit.getText().toString()))
                    showShortToast("请输入电话号码");
                else {
                    OkGo.<String>post(Api.GetCode())
                            .params("phone", accountEdit.getText().toString())
                            .execute(new StringCallback() {
                                @Override
                                public void onSuccess(Response<String> response) {
                                    // 60000 ms total with 1000 ms ticks gives a 60-second
                                    // countdown updated once per second. What each tick does to
                                    // the button is decided by CountDownTimerUtils.
                                    CountDownTimerUtils mCountDownTimerUtils = new CountDownTimerUtils(getCodeBtn, 60000, 1000) {
                                        @Override
                                        public void onFinish() {
                                            getCodeBtn.setText("获取验证码");
                                            getCodeBtn.setTextColor(ContextCompat.getColor(FindPasswordActivity.this, R.color.green_light));
                                            getCodeBtn.setClickable(true);
                                            getCodeBtn.setBackgroundResource(R.drawable.register_btn);
                                        }
                                    };
                                    mCountDownTimerUtils.start();
                                }
                            });
                }
            }
        });

        updateBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fields are checked in the order phone, password, code, and only the first empty
                // one is reported.
                if (TextUtils.isEmpty(accountEdit.getText().toString()))
                    showShortToast("请输入电话号码");
                else if (TextUtils.isEmpty(passwordEdit.getText().toString()))
                    showShortToast("请输入密码");
                else if (TextUtils.isEmpty(codeEdit.getText().toString()))
                    showShortToast("请输入验证码");
                else {
                    OkGo.<String>post(Api.Forgetpwd())
                            .params("password", MD5.getInstance().getMD5(passwordEdit.getText().toString()))
                            .params("phone", accountEdit.getText().toString())
                            .params("verifycode", codeEdit.getText().toString())
                            .execute(new MyCallback(FindPasswordActivity.this) {
                                @Override
                                public void onSuccess(String response) {
                                    // The activity closes only when the dialog's button is tapped,
                                    // not as soon as the request succeeds.
                                    AlertDialog.showDialog(FindPasswordActivity.this, "修改密码成功", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            finish();
                                        }
                                    });

                                }

                                @Override
                                public void onFail(CodeBean fail) {
                                    // fail is null-checked here before its message is read.
                                    if (fail != null)
                                        showShortToast(fail.getMsg());
                                }
                            });
                }
            }
        });
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_findpassword;
    }
}
