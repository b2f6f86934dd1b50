package com.jc.xyk.ui.self;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jc.xyk.R;
import com.jc.xyk.base.BaseActivity;

/**
 * "添加卡片", opened from the card manager's "添加". The card manager keeps no card data and the
 * backend has no card path, so the screen only shows its title.
 */
public class AddCardActivity extends BaseActivity {

    TextView title;
    ImageView back;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_title_recycler;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        title = findViewById(R.id.title);
        back = findViewById(R.id.back);
        title.setText("添加卡片");
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
