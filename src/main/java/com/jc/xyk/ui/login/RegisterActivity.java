/*
 * Registers a new account from a phone number, a password and an SMS code. The code button posts
 * the phone to the same code endpoint that login uses, and on success it starts a 60-second
 * countdown. The register button requires all three fields and posts the MD5 of the password
 * together with the phone and code. A server failure is shown in a dialog. Success shows a
 * confirmation whose button closes this screen.
 */
package com.jc.xyk.ui.login;

import android.content.DialogInterface;
import android.os.Bundle;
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
import com.jc.xyk.util.ToastUtil;
import com.jc.xyk.view.AlertDialog;
import com.lzy.okgo.OkGo;

public class RegisterActivity extends BaseActivity {
    TextView title,getCodeBtn,registerBtn;
    ImageView back;
    AppCompatEditText passwordEdit,accountEdit,codeEdit;
    @Override
    protected int setLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        title = (TextView)findViewById(R.id.title);
        back = (ImageView)findViewById(R.id.back);
        passwordEdit = (AppCompatEditText)findViewById(R.id.edit_password);
        accountEdit = (AppCompatEditText)findViewById(R.id.edit_account);
        codeEdit = (AppCompatEditText)findViewById(R.id.edit_code);
        getCodeBtn = (TextView)findViewById(R.id.get_code);
        registerBtn = (TextView)findViewById(R.id.register_btn);
        title.setText("注册");
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        getCodeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty phone field stops here with a toast, and no request is sent.
                if(!TextUtils.isEmpty(accountEdit.getText().toString())){
                    OkGo.<String>post(Api.GetCode())
                            .params("phone",accountEdit.getText().toString())
                            .execute(new MyCallback(RegisterActivity.this){
                                @Override
                                public void onSuccess(String data) {
                                    // Counts down 60000 ms in 1000 ms steps, which gives 60 ticks.
                                    // onFinish re-enables the button with the register-style
                                    // background, not the login one.
                                    CountDownTimerUtils countDownTimerUtils = new CountDownTimerUtils(getCodeBtn, 60000, 1000) {

                                        @Override
                                        public void onFinish() {
                                            getCodeBtn.setText("获取验证码");
                                            getCodeBtn.setClickable(true);
                                            getCodeBtn.setBackgroundResource(R.drawable.register_btn);
                                        }
                                    };
                                    countDownTimerUtils.start();
                                }
                                @Override
                                public void onFail(CodeBean fail) {
                                    // Failures of the code request are reported as a toast, while
                                    // registration failures use a dialog.
                                    ToastUtil.onError(fail.getMsg());
                                }
                            });
                }else {
                    showShortToast("请输入电话号码");
                }
            }
        });
        registerBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in order and stop at the first empty field. With both phone and
                // password empty, only the phone prompt appears.
                if(TextUtils.isEmpty(accountEdit.getText().toString())){
                    showShortToast("请输入电话号码");
                }else if(TextUtils.isEmpty(passwordEdit.getText().toString())){
                    showShortToast("请输入密码");
                }else if(TextUtils.isEmpty(codeEdit.getText().toString())){
                    showShortToast("请输入验证码");
                }else {
                    // Uses the same MD5 helper as password login, so the value sent here matches
                    // what login sends later.
                    OkGo.<String>post(Api.Register())
                            .params("password", MD5.getInstance().getMD5(passwordEdit.getText().toString()))
                            .params("phone",accountEdit.getText().toString())
                            .params("verifycode",codeEdit.getText().toString())
                            .execute(new MyCallback(RegisterActivity.this) {
                                @Override
                                public void onSuccess(String data) {
                                    // finish runs only from the dialog's button, so the success
                                    // message stays visible until the user acknowledges it.
                                    AlertDialog.showDialog(RegisterActivity.this, "注册成功请登录", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            finish();
                                        }
                                    });
                                }

                                @Override
                                public void onFail(CodeBean fail) {
                                    AlertDialog.showDialog(RegisterActivity.this, fail.getMsg());
                                }
                            });
                }
            }
        });
    }
}
