/*
 * Collects a feedback form made of two category picks and a free-text description, then posts it
 * to the server. Tapping either category row opens FeedbackListActivity for a result, and the same
 * constant is used both as the "flag" extra and as the request code. onActivityResult uses that
 * request code to decide which label to update, and stores the returned label and its 1-based
 * value. The submit button requires non-empty text, then makesuggestion sends the description
 * together with whatever both values hold at that moment.
 */
package com.jc.xyk.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jc.model_common.base.Api;
import com.jc.xyk.R;
import com.jc.xyk.api.MyCallback;
import com.jc.xyk.base.BaseActivity;
import com.jc.xyk.entity.CodeBean;
import com.jc.xyk.view.AlertDialog;
import com.lzy.okgo.OkGo;

/**
 * 意见反馈
 */
public class FeedbackActivity extends BaseActivity {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.text_type)
    TextView textType;
    @BindView(R.id.ll_type)
    LinearLayout llType;
    @BindView(R.id.text_correlation)
    TextView textCorrelation;
    @BindView(R.id.ll_correlation)
    LinearLayout llCorrelation;
    @BindView(R.id.edit_text)
    EditText editText;
    @BindView(R.id.submit_btn)
    TextView submitBtn;

    /**
     * Each value holds the 1-based position returned by FeedbackListActivity. It stays 0 until a
     * pick comes back, and 0 is what gets posted if the user never picks.
     */
    int correlation;
    int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        title.setText("意见反馈");
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        llCorrelation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(FeedbackActivity.this, FeedbackListActivity.class);
                // The flag selects which option list FeedbackListActivity shows. Reusing the same
                // constant as the request code lets onActivityResult tell the two rows apart.
                intent.putExtra("flag", FeedbackListActivity.CORRELATION);
                startActivityForResult(intent, FeedbackListActivity.CORRELATION);
            }
        });

        llType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(FeedbackActivity.this, FeedbackListActivity.class);
                intent.putExtra("flag", FeedbackListActivity.TYPE);
                startActivityForResult(intent, FeedbackListActivity.TYPE);
            }
        });

        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an empty description blocks submission; leaving either category unpicked is
                // allowed. TextUtils.isEmpty checks only the length, so text made of spaces still
                // passes.
                if (TextUtils.isEmpty(editText.getText().toString())) {
                    AlertDialog.showDialog(FeedbackActivity.this, "请详细描写您的意见");
                } else {
                    makesuggestion();
                }
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // data is read only when resultCode is RESULT_OK. A pick left with the back button returns
        // a different code, so the earlier label and value are kept.
        switch (requestCode) {
            case FeedbackListActivity.TYPE:
                if (resultCode == RESULT_OK) {
                    textType.setText(data.getStringExtra("text"));
                    // value is the list position plus one. For example, choosing "操作优化" at index 1
                    // stores 2. The default 0 applies only if the extra is absent.
                    type = data.getIntExtra("value", 0);
                }
                break;
            case FeedbackListActivity.CORRELATION:
                if (resultCode == RESULT_OK) {
                    textCorrelation.setText(data.getStringExtra("text"));
                    correlation = data.getIntExtra("value", 0);
                }
                break;
        }
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_feedback;
    }

    /**
     * 提交意见
     */
    public void makesuggestion() {
        // Success only shows a dialog. The form is neither cleared nor closed, so tapping submit
        // again posts the same feedback a second time.
        OkGo.<String>post(Api.MakeSuggestion())
                .params("describe", editText.getText().toString())
                .params("questionrelate", correlation)
                .params("questiontype", type)
                .execute(new MyCallback(this) {
                    @Override
                    public void onSuccess(String response) {
                        AlertDialog.showDialog(FeedbackActivity.this, "提意见成功,谢谢您提出的宝贵意见");
                    }

                    @Override
                    public void onFail(CodeBean fail) {
                        AlertDialog.showDialog(FeedbackActivity.this, fail.getMsg());
                    }
                });

    }
}
