/*
 * Holds the two texts the payment success page binds to; both start with zero-valued placeholder
 * wording.
 */
package com.jc.xyk.ui.shop.viewmodel;

import android.databinding.ObservableField;

import com.jc.xyk.base.BaseViewModel;

/**
 * 功能模块:支付成功页面ViewModel
 */
public class PaySuccessViewModel extends BaseViewModel {

    public ObservableField<String> mMoney = new ObservableField<>("0元 ");
    public ObservableField<String> mIntegral = new ObservableField<>(" ,获得0积分。");
}
