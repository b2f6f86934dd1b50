/*
 * A view model for an integral product detail screen: it keeps the displayed ProductBean in an
 * observable field and returns the detail request for one goods id, passed through ResponseUtil's
 * filter.
 */
package com.jc.xyk.ui.integral.viewmodel;

import android.databinding.ObservableField;

import com.jc.xyk.base.BaseViewModel;
import com.jc.xyk.entity.ProductBean;
import com.jc.xyk.extraction.ResponseUtil;

import io.reactivex.Observable;

public class IntegralDetailViewModel extends BaseViewModel {
    public ObservableField<ProductBean> mBean = new ObservableField<>();

    public Observable<String> getIntegralDetil(String goodsId){
        return ResponseUtil.getInstance().filter(getIntegralRepository().getIntegralDetail(goodsId));
    }
}
