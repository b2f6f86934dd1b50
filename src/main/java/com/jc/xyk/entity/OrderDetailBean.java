/*
 * Holds the detail of one coupon order. Coupon name, image, validity, price, coupon code, order
 * number, time, phone, number and total price are all text. Payment type and status are int codes.
 */
package com.jc.xyk.entity;

/**
 * paytype: 1 Alipay, 2 WeChat. status: 1 used, 2 unused, 3 refunded, 4 expired.
 */
public class OrderDetailBean {

    private String couponname;
    private String imgurl;
    private String valid;
    private String price;
    private String couponcode;
    private String orderno;
    private String time;
    private String phone;
    private String number;
    private String totalprice;
    /**
     * An absent value stays 0, which matches neither payment type.
     */
    private int paytype;
    /**
     * An absent value stays 0, which matches none of the four status codes.
     */
    private int status;

    public String getCouponname() {
        return couponname;
    }

    public String getImgurl() {
        return imgurl;
    }

    public String getValid() {
        return valid;
    }

    public String getPrice() {
        return price;
    }

    public String getCouponcode() {
        return couponcode;
    }

    public String getOrderno() {
        return orderno;
    }

    public String getTime() {
        return time;
    }

    public String getPhone() {
        return phone;
    }

    public String getNumber() {
        return number;
    }

    public String getTotalprice() {
        return totalprice;
    }

    public int getPaytype() {
        return paytype;
    }

    public int getStatus() {
        return status;
    }

    /**
     * A standalone holder for one id string, set only through its constructor; nothing in
     * OrderDetailBean refers to it.
     */
    public static class ItemBean {

        private String id;

        public String getId() {
            return id;
        }

        public ItemBean(String id) {
            this.id = id;
        }
    }
}
