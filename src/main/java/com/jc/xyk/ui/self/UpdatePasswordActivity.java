/*
 * Lets a signed-in user change their password by entering the old password and the new one twice.
 * The save action in the title bar checks the three fields in order, then posts both passwords as
 * MD5 hashes. On success it forces a new login by clearing the stored token and user once the
 * confirmation dialog is dismissed.
 */
package com.jc.xyk.ui.self;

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
import com.jc.xyk.app.MApplication;
import com.jc.xyk.base.BaseActivity;
import com.jc.xyk.entity.CodeBean;
import com.jc.xyk.util.MD5;
import com.jc.xyk.util.ToastUtil;
import com.jc.xyk.view.AlertDialog;
import com.lzy.okgo.OkGo;

public class UpdatePasswordActivity extends BaseActivity {
    TextView title;
    TextView right_title;
    ImageView back;
    AppCompatEditText oldPwd;
    AppCompatEditText newPwd;
    AppCompatEditText newPwdAffirm;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_update_password;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        title = (TextView) findViewById(R.id.title);
        // The title bar's right-hand hint view is relabelled and shown here so that it acts as the
        // save button.
        right_title = (TextView) findViewById(R.id.right_hint);
        back = (ImageView) findViewById(R.id.back);
        oldPwd = (AppCompatEditText) findViewById(R.id.old_pwd);
        newPwd = (AppCompatEditText) findViewById(R.id.new_pwd);
        newPwdAffirm = (AppCompatEditText) findViewById(R.id.new_pwd_affirm);
        title.setText("修改密码");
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
            public void onClick(View v) {
                // Checks run in order (old, new, confirm, then equality), and each failure shows
                // one dialog and returns, so only the first problem is reported. For example, an
                // empty old password together with mismatched new ones reports only the missing
                // old password.
                if (TextUtils.isEmpty(oldPwd.getText())) {
                    AlertDialog.showDialog(UpdatePasswordActivity.this, "请输入原密码");
                    return;
                }
                if (TextUtils.isEmpty(newPwd.getText())) {
                    AlertDialog.showDialog(UpdatePasswordActivity.this, "请输入新密码");
                    return;
                }
                if (TextUtils.isEmpty(newPwdAffirm.getText())) {
                    AlertDialog.showDialog(UpdatePasswordActivity.this, "请输入确认密码");
                    return;
                }
                // The comparison is exact on the raw strings, so a trailing space in one field
                // counts as a mismatch.
                if (!newPwdAffirm.getText().toString().equals(newPwd.getText().toString())) {
                    AlertDialog.showDialog(UpdatePasswordActivity.this, "两次输入密码错误");
                    return;
                }
                // Unlike the set-password screen, no phone or user id is sent here, only the two
                // hashes.
                OkGo.<String>post(Api.Modifypwd())
                        .params("newpassword", MD5.getInstance().getMD5(newPwd.getText().toString()), true)
                        .params("oldpassword", MD5.getInstance().getMD5(oldPwd.getText().toString()), true)
                        .execute(new MyCallback(UpdatePasswordActivity.this) {
                            @Override
                            public void onSuccess(String response) {
                                // The token and MApplication.user are cleared and the screen is
                                // closed only when the dialog button is pressed, so the old
                                // session stays in place while the dialog is open.
                                AlertDialog.showDialog(UpdatePasswordActivity.this, "修改密码成功，请重新登录"
                                        , new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                ((MApplication) getApplication()).setTOKEN(null);
                                                MApplication.user = null;
                                                finish();
                                            }
                                        });
                            }

                            @Override
                            public void onFail(CodeBean fail) {
                                // On failure the screen stays open with the fields unchanged, so
                                // the user can correct them and save again.
                                ToastUtil.onError(fail.getMsg());
                            }
                        });
            }
        });
    }
}
