package com.jc.xyk.helper.event;

import java.util.ArrayList;
import java.util.List;

/**
 * The ticket chosen on the ticket screen, passed back to the pay screen. Type 1 is a discount
 * coupon (message "label:content"), type 2 group vouchers; id holds the coupon ids and
 * couponidArr the coupon codes, entry i of both for the same ticket.
 */
public class SelfBuyEvent {
    private int type;
    private String message;
    private List<String> id = new ArrayList<>();
    private List<String> couponidArr = new ArrayList<>();

    public SelfBuyEvent() {
    }

    public SelfBuyEvent(int type, String message, List<String> id, List<String> couponidArr) {
        this.type = type;
        this.message = message;
        this.id = id;
        this.couponidArr = couponidArr;
    }

    public SelfBuyEvent(int type, List<String> id, List<String> couponidArr) {
        this(type, null, id, couponidArr);
    }

    public int getType() {
        return type;
    }

    public String getMessage() {
        return message;
    }

    public List<String> getId() {
        return id;
    }

    public List<String> getCouponidArr() {
        return couponidArr;
    }
}
