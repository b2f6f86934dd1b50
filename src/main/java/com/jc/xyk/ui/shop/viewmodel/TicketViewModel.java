/*
 * Holds the seller id, non-discount amount and total that both coupon fragments fill from their
 * arguments. It also wraps the discount-list and group-list requests through ResponseUtil's
 * filter.
 */
package com.jc.xyk.ui.shop.viewmodel;

import com.jc.xyk.base.PageViewModel;
import com.jc.xyk.extraction.ResponseUtil;

import io.reactivex.Observable;

/**
 * 功能模块:自助买单ViewModel
 */
public class TicketViewModel extends PageViewModel {

    /**
     * These default to empty strings until a fragment's initView overwrites them.
     */
    public String mSellerid = "";
    public String mNoDiscount = "";
    public String mTotalMoney = "";

    /**
     * The parameter order is nodiscount, sellerid, then totalamount, and the fragments pass their
     * values in that order.
     */
    public Observable<String> getDisCountList(String nodiscount, String sellerid, String totalamount) {
        return ResponseUtil.getInstance().filter(getShopRepository().getDiscountList(nodiscount, sellerid, totalamount));
    }

    public Observable<String> getGroupList(String nodiscount, String sellerid, String totalamount) {
        return ResponseUtil.getInstance().filter(getShopRepository().getGroupList(nodiscount, sellerid, totalamount));
    }
}
