/*
 * Shows one smart-service question and its answer, received as an AiServiceBean in the launching
 * intent. StartActivity packs the bean under the "bean" key, and onCreate reads it back under the
 * same key to fill the two text views.
 */
package com.jc.xyk.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jc.xyk.R;
import com.jc.xyk.base.BaseActivity;
import com.jc.xyk.entity.AiServiceBean;

/**
 * The answer to one smart-service question picked on AiServiceActivity.
 */
public class AiServiceDetailActivity extends BaseActivity {

    TextView title;
    ImageView back;
    TextView itemName;
    TextView itemContent;

    /**
     * The bean travels as a Serializable extra, so the screen gets its own deserialized copy, not
     * the caller's object.
     */
    public static void StartActivity(Context context, AiServiceBean bean) {
        Intent intent = new Intent(context, AiServiceDetailActivity.class);
        intent.putExtra("bean", bean);
        context.startActivity(intent);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_aiservice_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // findViewById only finds these views once the content view is set, so the lookups must
        // stay after super.onCreate.
        super.onCreate(savedInstanceState);
        title = findViewById(R.id.title);
        back = findViewById(R.id.back);
        itemName = findViewById(R.id.item_name);
        itemContent = findViewById(R.id.item_content);
        title.setText("智能客服");
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The cast matches the type StartActivity stored. If the activity is started without the
        // extra, the result is null and the views keep their layout text.
        AiServiceBean bean = (AiServiceBean) getIntent().getSerializableExtra("bean");
        if (bean != null) {
            itemName.setText(bean.getTitle());
            itemContent.setText(bean.getContent());
        }
    }
}
