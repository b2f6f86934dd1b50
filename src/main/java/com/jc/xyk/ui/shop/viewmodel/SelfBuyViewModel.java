/*
 * Holds the bindable state of the self-service checkout page and the three requests it needs. Each
 * request builds a repository call and passes it through ResponseUtil's filter, so callers receive
 * an Observable of String.
 */
package com.jc.xyk.ui.shop.viewmodel;

import android.databinding.ObservableField;

import com.jc.xyk.base.BaseViewModel;
import com.jc.xyk.extraction.ResponseUtil;

import io.reactivex.Observable;

/**
 * 功能模块:自助买单 商家买单ViewModel
 */
public class SelfBuyViewModel extends BaseViewModel {

    public ObservableField<String> mID = new ObservableField<>();
    public ObservableField<String> mHEAD = new ObservableField<>();
    public ObservableField<String> mNAME = new ObservableField<>();
    /**
     * The text fields start as empty strings rather than null, so bound views show nothing until
     * they are set.
     */
    public ObservableField<String> mTOTAL = new ObservableField<>("");
    public ObservableField<String> mCOUPON = new ObservableField<>("");
    public ObservableField<String> mRMARK = new ObservableField<>("");
    public ObservableField<Double> mMONEY = new ObservableField<>();
    public ObservableField<Boolean> mISVISIBLE = new ObservableField<>(true);
    public ObservableField<String> mDISCOUNTTEXT = new ObservableField<>("");
    public ObservableField<String> mCOMFRONMONEY = new ObservableField<>("确认买单");
    /**
     * Starts as true, so the page treats the amount calculation as successful until the flag is
     * changed.
     */
    public ObservableField<Boolean> MCALCULATIONSUCCESS = new ObservableField<>(true);
    public String POINT = "";

    public Observable<String> groupVoucher(String groupvouchers, String nodiscount, String sellerid, String totalamount) {
        return ResponseUtil.getInstance().filter(getShopRepository().groupVoucher(groupvouchers, nodiscount, sellerid, totalamount));
    }

    /**
     * Passes the card, coupon id, group voucher, non-discount amount, seller and total to the
     * repository in the same order they are received.
     */
    public Observable<String> calaMount(String cardid, String couponid, String groupvoucher, String nodiscount, String sellerid, String totalamount) {
        return ResponseUtil.getInstance().filter(getShopRepository().calaMount(cardid, couponid, groupvoucher, nodiscount, sellerid, totalamount));
    }

    /**
     * Sends both coupon and group codes with the amount, payment type and remark; sellerid is the
     * last argument both here and in the repository call.
     */
    public Observable<String> payBill(String cardid, String couponcode, String groupcode, String money, String nodiscount, String paytype, String remark, String totalamount, String sellerid) {
        return ResponseUtil.getInstance().filter(getShopRepository().payBill(cardid, couponcode, groupcode, money, nodiscount, paytype, remark, totalamount, sellerid));
    }
}
