/*
 * Login screen with two modes, password and SMS code, chosen by isPassword. Password login sends
 * the MD5 of the password with the phone number through MyCallback. Code login uses a plain
 * StringCallback and reads the CodeBean itself, so it can branch on the returned code. On a
 * completed login, the user is stored in MApplication.user, the token is passed to the
 * application's setTOKEN, and the activity finishes. The loading dialog is shown when login is
 * pressed and dismissed by each callback.
 */
package com.jc.xyk.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatEditText;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jc.xyk.R;
import com.jc.xyk.api.Api;
import com.jc.xyk.api.MyCallback;
import com.jc.xyk.app.MApplication;
import com.jc.xyk.base.BaseActivity;
import com.jc.xyk.entity.CodeBean;
import com.jc.xyk.entity.UserBean;
import com.jc.xyk.ui.login.RegisterActivity;
import com.jc.xyk.ui.self.SettingPasswordActivity;
import com.jc.xyk.util.CountDownTimerUtils;
import com.jc.xyk.util.JsonUtil;
import com.jc.xyk.util.MD5;
import com.jc.xyk.util.ToastUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

public class LoginActivity extends BaseActivity {
    TextView title;
    ImageView back;
    TextView text_agreement;
    LinearLayout codeLl;
    RelativeLayout passwordLogin;
    RelativeLayout codeLogin;
    /**
     * Starts in password mode. The two mode rows set it, and the login button reads it to choose
     * the request.
     */
    boolean isPassword = true;
    AppCompatEditText passwordEdit, accountEdit, codeEdit;
    ImageView passwordLint, codeLint;
    TextView goRegister, goFindPassword, loginBtn, getCode;
    /**
     * Set to the current instance in onCreate.
     */
    static LoginActivity loginActivity;
    AlertDialog dialog;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loginActivity = this;
        title = findViewById(R.id.title);
        back = findViewById(R.id.back);
        codeLl = findViewById(R.id.ll_code);
        passwordLogin = findViewById(R.id.rl_login_password);
        codeLogin = findViewById(R.id.rl_login_code);
        passwordEdit = findViewById(R.id.edit_password);
        accountEdit = findViewById(R.id.edit_account);
        codeEdit = findViewById(R.id.edit_code);
        passwordLint = findViewById(R.id.password_lint);
        codeLint = findViewById(R.id.code_lint);
        goRegister = findViewById(R.id.go_register);
        goFindPassword = findViewById(R.id.go_findpassword);
        loginBtn = findViewById(R.id.login_btn);
        getCode = findViewById(R.id.get_code);
        text_agreement = findViewById(R.id.text_agreement);
        // One loading dialog is created here and reused for every login attempt.
        dialog = com.jc.xyk.view.AlertDialog.GetLoadingDialog(this);
        title.setText("登录");
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        text_agreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebActivity.StartActivity(LoginActivity.this, Api.base_url + "page/privacyAgreement", "用户注册及使用APP隐私协议");
            }
        });
        passwordLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switching modes only swaps which input is visible and which underline is
                // highlighted. Text already typed in the hidden field is kept.
                isPassword = true;
                passwordEdit.setVisibility(View.VISIBLE);
                codeLl.setVisibility(View.GONE);
                passwordLint.setBackgroundResource(R.drawable.login_lint_checked);
                codeLint.setBackgroundResource(R.drawable.login_lint_normal);
            }
        });
        codeLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPassword = false;
                passwordEdit.setVisibility(View.GONE);
                codeLl.setVisibility(View.VISIBLE);
                passwordLint.setBackgroundResource(R.drawable.login_lint_normal);
                codeLint.setBackgroundResource(R.drawable.login_lint_checked);
            }
        });
        goRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LoginActivity.this, RegisterActivity.class);
                startActivity(intent);
            }
        });
        goFindPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LoginActivity.this, FindPasswordActivity.class);
                startActivity(intent);
            }
        });
        getCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The code request is sent only when the phone field is non-empty. Otherwise a
                // toast is shown and nothing is sent.
                if (!TextUtils.isEmpty(accountEdit.getText().toString())) {
                    OkGo.<String>post(Api.GetCode())
                            .params("phone", accountEdit.getText().toString())
                            .execute(new MyCallback(LoginActivity.this) {
                                @Override
                                public void onSuccess(String response) {
                                    // The total is 60000 ms with 1000 ms ticks, a 60-second
                                    // countdown on the getCode button. onFinish restores the
                                    // button's text, clickability and background.
                                    CountDownTimerUtils countDownTimerUtils = new CountDownTimerUtils(getCode, 60000, 1000) {
                                        @Override
                                        public void onFinish() {
                                            getCode.setText("获取验证码");
                                            getCode.setClickable(true);
                                            getCode.setBackgroundResource(R.drawable.login_getcode_btn);
                                        }
                                    };
                                    countDownTimerUtils.start();
                                }

                                @Override
                                public void onFail(CodeBean fail) {
                                    // A failed code request shows the server's message, and the
                                    // countdown does not start.
                                    com.jc.xyk.view.AlertDialog.showDialog(LoginActivity.this, fail.getMsg());
                                }
                            });
                } else {
                    showShortToast("请输入电话号码");
                }
            }
        });
        loginBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is shown before either branch, so every completion path in both
                // branches must dismiss it.
                dialog.show();
                if (isPassword) {
                    // Only the MD5 digest of the password is sent, never the typed text.
                    OkGo.<String>post(Api.Login())
                            .params("password", MD5.getInstance().getMD5(passwordEdit.getText().toString()))
                            .params("phone", accountEdit.getText().toString())
                            .execute(new MyCallback(LoginActivity.this) {
                                @Override
                                public void onSuccess(String response) {
                                    UserBean bean = JsonUtil.stringToObject(response, UserBean.class);
                                    MApplication.user = bean;
                                    ((MApplication) getApplication()).setTOKEN(bean.getToken());
                                    finish();
                                    dialog.dismiss();
                                }

                                @Override
                                public void onFail(CodeBean fail) {
                                    dialog.dismiss();
                                    // Guards the getMsg call against a null failure object.
                                    if (fail != null)
                                        com.jc.xyk.view.AlertDialog.showDialog(LoginActivity.this, fail.getMsg());
                                }
                            });
                } else {
                    // Uses a raw StringCallback rather than MyCallback because the response code
                    // is checked here directly, and code 2 leads to a separate outcome.
                    OkGo.<String>post(Api.Quicklogin())
                            .params("verifycode", codeEdit.getText().toString())
                            .params("phone", accountEdit.getText().toString())
                            .execute(new StringCallback() {
                                @Override
                                public void onSuccess(Response<String> response) {
                                    CodeBean codeBean = JsonUtil.stringToObject(response.body(), CodeBean.class);
                                    // Code -1 shows the server message and stays on this screen.
                                    // Any other code parses the data as a user.
                                    if (codeBean.getCode() == -1) {
                                        com.jc.xyk.view.AlertDialog.showDialog(LoginActivity.this, codeBean.getMsg());
                                    } else {
                                        UserBean userBean = JsonUtil.stringToObject(codeBean.getData(), UserBean.class);
                                        // Code 2 opens the password-setting screen with the phone
                                        // number and user id. In this branch the user is not
                                        // stored and this activity is not finished.
                                        if (codeBean.getCode() == 2) {
                                            SettingPasswordActivity.StartActivity(LoginActivity.this, accountEdit.getText().toString(), String.valueOf(userBean.getUserid()));
                                        } else {
                                            MApplication.user = userBean;
                                            ((MApplication) getApplication()).setTOKEN(userBean.getToken());
                                            finish();
                                        }
                                    }
                                    // Dismissed after every branch, including the -1 error.
                                    dialog.dismiss();
                                }

                                @Override
                                public void onError(Response<String> response) {
                                    // Network or request errors dismiss the dialog and report the
                                    // exception through ToastUtil.
                                    super.onError(response);
                                    dialog.dismiss();
                                    ToastUtil.onError(response.getException());
                                }
                            });
                }
            }
        });
    }

}
