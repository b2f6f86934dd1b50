/*
 * Reads the goods id and an optional name from its Intent. It closes at once with a toast when the
 * id is empty; otherwise it binds an IntegralDetailViewModel and loads the gift. The loaded
 * ProductBean is kept in mVM.mBean, where the exchange button reads it.
 */
package com.jc.xyk.ui.integral;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.jc.model_common.base.BaseBindingActivity;
import com.jc.xyk.R;
import com.jc.xyk.activity.ExchangeActivity;
import com.jc.xyk.databinding.ActivityProductDetailBinding;
import com.jc.xyk.entity.ProductBean;
import com.jc.xyk.ui.integral.viewmodel.IntegralDetailViewModel;
import com.jc.xyk.util.JsonUtil;
import com.jc.xyk.util.ToastUtil;

/**
 * 功能模块:礼品详情. Loads one points-mall gift by its goods id; the exchange button leads to
 * ExchangeActivity with the loaded gift.
 */
public class ProductDetailActivity extends BaseBindingActivity<ActivityProductDetailBinding> {
    String mGoodsId = "";
    String mGoodsName = "";
    IntegralDetailViewModel mVM;

    public static void newInstance(Context context, String goodsId) {
        // Passes an empty name, so the title falls back to 礼品详情.
        newInstance(context, goodsId, "");
    }

    public static void newInstance(Context context, String goodsId, String goodsName) {
        Intent intent = new Intent(context, ProductDetailActivity.class);
        intent.putExtra("product_detail_id", goodsId);
        intent.putExtra("product_detail_name", goodsName);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_detail);

        // getStringExtra returns null when the extra is missing, and TextUtils.isEmpty treats null
        // as empty. So mGoodsName can be null here even though it starts as "".
        mGoodsId = getIntent().getStringExtra("product_detail_id");
        mGoodsName = getIntent().getStringExtra("product_detail_name");
        if (TextUtils.isEmpty(mGoodsId)) {
            ToastUtil.onError("请重试");
            finish();
        } else {
            initView();
            obtainData();
        }
    }

    private void initView() {
        setCenterTitle(TextUtils.isEmpty(mGoodsName) ? "礼品详情" : mGoodsName);
        mVM = new IntegralDetailViewModel();
        bindingView.setVm(mVM);
        bindingView.setPresenter(this);
    }

    private void obtainData() {
        showLoading();
        // The view model's JSON text is parsed into a ProductBean. Empty or unparsable text makes
        // JsonUtil return null, which shows the error panel instead of the content.
        mVM.getIntegralDetil(mGoodsId).subscribe(s -> {
            ProductBean bean = JsonUtil.stringToObject(s, ProductBean.class);
            if (bean != null) {
                mVM.mBean.set(bean);
                showContentView();
            } else {
                showError();
            }
        }, throwable -> {
            showError();
            ToastUtil.onError(throwable);
        });
    }

    /**
     * The error panel's tap loads the gift again.
     */
    @Override
    protected void onRefresh() {
        obtainData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_product_exchange:
                // This stays null until a load succeeds, so a tap before then does nothing.
                ProductBean bean = mVM.mBean.get();
                if (bean != null) {
                    ExchangeActivity.StartActivity(this, bean);
                }
                break;
        }
    }
}
