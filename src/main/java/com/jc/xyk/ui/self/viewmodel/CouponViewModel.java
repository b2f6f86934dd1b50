/*
 * Fetches one page of coupons for a given state as an observable, passing the self repository's
 * coupon request through ResponseUtil's filter.
 */
package com.jc.xyk.ui.self.viewmodel;

import com.jc.xyk.base.PageViewModel;
import com.jc.xyk.extraction.ResponseUtil;

import io.reactivex.Observable;

public class CouponViewModel extends PageViewModel {

    /**
     * 优惠券
     * @param pageindex
     * @param state
     * @return
     */
    public Observable<String> getCoupons(int pageindex, String state){
        return ResponseUtil.getInstance().filter(getSelfRepository().getConpons(pageindex,state));
    }
}
