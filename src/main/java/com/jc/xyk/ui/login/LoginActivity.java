/*
 * Runs the login screen, which has two modes: password and SMS code. The isPassword flag, set by
 * the two tabs, decides which request the login button sends. The code button posts the phone
 * number and, on success, starts a 60-second countdown. Password login goes through MyCallback,
 * while code login parses the server's CodeBean itself. Either login, on success, caches the user
 * and token in MApplication. It then opens the first Intent waiting in mDataTask, if there is one,
 * and finishes. The finish override empties both of MApplication's pending-task lists.
 */
package com.jc.xyk.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatEditText;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jc.model_common.base.Api;
import com.jc.xyk.R;
import com.jc.xyk.activity.FindPasswordActivity;
import com.jc.xyk.api.MyCallback;
import com.jc.xyk.app.MApplication;
import com.jc.xyk.base.BaseActivity;
import com.jc.xyk.entity.CodeBean;
import com.jc.xyk.entity.UserBean;
import com.jc.xyk.helper.TagAliasOperatorHelper;
import com.jc.xyk.ui.other.WebActivity;
import com.jc.xyk.ui.self.SettingPasswordActivity;
import com.jc.xyk.util.CountDownTimerUtils;
import com.jc.xyk.util.JsonUtil;
import com.jc.xyk.util.LoadingUtil;
import com.jc.xyk.util.MD5;
import com.jc.xyk.view.AlertDialog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

public class LoginActivity extends BaseActivity {
    TextView title, goRegister, goFindPassword, loginBtn, getCode, text_agreement;
    ImageView back, passwordLint, codeLint;
    RelativeLayout passwordLogin, codeLogin;
    LinearLayout codeLl;
    AppCompatEditText passwordEdit, accountEdit, codeEdit;
    /**
     * Chooses the login request. True posts the hashed password and false posts the SMS code. It
     * starts true, so the password branch is used until the code tab is tapped.
     */
    boolean isPassword = true;
    /**
     * Holds the instance created most recently; it is assigned at the start of onCreate.
     */
    public static LoginActivity loginActivity;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loginActivity = this;
        title = (TextView) findViewById(R.id.title);
        back = (ImageView) findViewById(R.id.back);
        codeLl = (LinearLayout) findViewById(R.id.ll_code);
        passwordLogin = (RelativeLayout) findViewById(R.id.rl_login_password);
        codeLogin = (RelativeLayout) findViewById(R.id.rl_login_code);
        passwordEdit = (AppCompatEditText) findViewById(R.id.edit_password);
        accountEdit = (AppCompatEditText) findViewById(R.id.edit_account);
        codeEdit = (AppCompatEditText) findViewById(R.id.edit_code);
        passwordLint = (ImageView) findViewById(R.id.password_lint);
        codeLint = (ImageView) findViewById(R.id.code_lint);
        goRegister = (TextView) findViewById(R.id.go_register);
        goFindPassword = (TextView) findViewById(R.id.go_findpassword);
        loginBtn = (TextView) findViewById(R.id.login_btn);
        getCode = (TextView) findViewById(R.id.get_code);
        text_agreement = (TextView) findViewById(R.id.text_agreement);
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
                // The privacy agreement page is loaded from the server's base URL, so it is shown
                // in the in-app web screen rather than bundled.
                WebActivity.StartActivity(LoginActivity.this, Api.base_url + "page/privacyAgreement", "用户注册及使用APP隐私协议");
            }
        });
        // The password tab shows the password field, hides the code row and moves the checked
        // underline. The code tab below mirrors this, so the visible input always matches
        // isPassword.
        passwordLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
                // An empty phone number never reaches the server; a toast asks for it instead.
                if (!TextUtils.isEmpty(accountEdit.getText().toString())) {
                    OkGo.<String>post(Api.GetCode())
                            .params("phone", accountEdit.getText().toString())
                            .execute(new MyCallback(LoginActivity.this) {
                                @Override
                                public void onSuccess(String data) {
                                    // Counts down 60000 ms in 1000 ms steps, which is 60 ticks.
                                    // onFinish restores the label, makes the button clickable
                                    // again and resets the login-style background, so a new code
                                    // can be requested.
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
                                    AlertDialog.showDialog(LoginActivity.this, fail.getMsg());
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
                // The loading indicator is shown before either request. Each callback below
                // dismisses it on both success and failure.
                LoadingUtil.getInstance(LoginActivity.this).show();
                if (isPassword) {
                    // The password is sent as its MD5 digest, never as typed. RegisterActivity
                    // hashes with the same helper, so the two values match.
                    OkGo.<String>post(Api.Login())
                            .params("password", MD5.getInstance().getMD5(passwordEdit.getText().toString()))
                            .params("phone", accountEdit.getText().toString())
                            .execute(new MyCallback(LoginActivity.this) {
                                @Override
                                public void onSuccess(String data) {
                                    // MyCallback hands over only the data payload. It is parsed
                                    // into the user, cached in MApplication.user, and its token is
                                    // stored on the application.
                                    UserBean userBean = JsonUtil.stringToObject(data, UserBean.class);
                                    MApplication.user = userBean;
                                    ((MApplication) getApplication()).setTOKEN(userBean.getToken());
                                    // If a screen was waiting for login, its saved Intent, the
                                    // first in mDataTask, is launched before this screen closes.
                                    // finish then clears the list, so that Intent is not replayed
                                    // later.
                                    if (MApplication.mDataTask != null && MApplication.mDataTask.size() > 0) {
                                        startActivity(MApplication.mDataTask.get(0));
                                        finish();
                                    } else {
                                        finish();
                                    }
                                    LoadingUtil.getInstance(LoginActivity.this).dismiss();
                                }

                                @Override
                                public void onFail(CodeBean fail) {
                                    LoadingUtil.getInstance(LoginActivity.this).dismiss();
                                    if (null != fail) {
                                        AlertDialog.showDialog(LoginActivity.this, fail.getMsg());
                                    }
                                }
                            });
                } else {
                    // Code login uses a plain StringCallback, so the response envelope is parsed
                    // here. Code -1 shows the server message. Code 2 opens the password setup
                    // screen with the phone and user id. Any other code, for example 0, logs in
                    // the same way as the password branch.
                    OkGo.<String>post(Api.Quicklogin())
                            .params("verifycode", codeEdit.getText().toString())
                            .params("phone", accountEdit.getText().toString())
                            .execute(new StringCallback() {
                                @Override
                                public void onSuccess(Response<String> response) {
                                    CodeBean codeBean = JsonUtil.stringToObject(response.body(), CodeBean.class);
                                    if (codeBean.getCode() == -1) {
                                        AlertDialog.showDialog(LoginActivity.this, codeBean.getMsg());
                                    } else {
                                        UserBean userBean = JsonUtil.stringToObject(codeBean.getData(), UserBean.class);
                                        if (codeBean.getCode() == 2) { //去设置密码
                                            // This branch does not call finish. The login screen
                                            // stays underneath the setup screen, and nothing is
                                            // cached in MApplication.
                                            SettingPasswordActivity.StartActivity(LoginActivity.this, accountEdit.getText().toString(), String.valueOf(userBean.getUserid()));
                                        } else { //登录成功
                                            MApplication.user = userBean;
                                            ((MApplication) getApplication()).setTOKEN(userBean.getToken());
                                            if (MApplication.mDataTask != null && MApplication.mDataTask.size() > 0) {
                                                startActivity(MApplication.mDataTask.get(0));
                                                finish();
                                            } else {
                                                finish();
                                            }
                                        }
                                    }
                                    // Runs after every parsed outcome, including the -1 error
                                    // dialog and the code 2 redirect.
                                    LoadingUtil.getInstance(LoginActivity.this).dismiss();
                                }

                                @Override
                                public void onError(Response<String> response) {
                                    // Keeps the library's own error handling, then closes the
                                    // loading indicator that was opened before the request.
                                    super.onError(response);
                                    LoadingUtil.getInstance(LoginActivity.this).dismiss();
                                }
                            });
                }
            }

        });
    }


    private void setJPushAlis(String alias){
        TagAliasOperatorHelper.TagAliasBean tagAliasBean = new TagAliasOperatorHelper.TagAliasBean();
        tagAliasBean.action = 2;
        TagAliasOperatorHelper.sequence++;
        tagAliasBean.alias = alias;
        tagAliasBean.isAliasAction = true;
        TagAliasOperatorHelper.getInstance().handleAction(getApplicationContext(), TagAliasOperatorHelper.sequence, tagAliasBean);
    }

    /**
     * Every call to finish, whether from back, a successful login or a resumed task, empties both
     * pending lists in MApplication. Those lists are cleared after the activity is asked to
     * finish.
     */
    @Override
    public void finish() {
        super.finish();
        MApplication.mLoginTask.clear();
        MApplication.mDataTask.clear();
    }
}
