/*
 * Builds full endpoint URLs for the app's server by appending a fixed path to the shared base_url
 * field. Each method does the concatenation on every call and caches nothing, so reassigning the
 * public static base_url redirects every URL built afterward. The paths are grouped by module
 * prefix: user, usercenter, pointmall, home, finance and seller. The server sees the path string,
 * not the method name, and in several places the two differ.
 */
package com.jc.model_common.base;

import android.support.annotation.NonNull;

/**
 * All members are static, so callers use the class directly and no instance state exists.
 */
public class Api {
    //    ==============================地址==========================
    public static String base_url = "https://app.api.example/";
    /**
     * Separate image prefix that is independent of base_url, so changing one leaves the other as
     * it was.
     */
    public static String IMAGE_URL = "https://app.api.example/";

    /******** user 用户登录模块 *********/
    //登录
    public static String Login() {
        // The path has no leading slash, so base_url must end with one for host and path to join
        // correctly. This rule holds for every method below.
        return base_url + "user/login";
    }

    //注销
    public static String Logout() {
        return base_url + "user/logout";
    }


    //验证码模块
    public static String GetCode() {
        // The action segment is getverifycode, which is longer than the method name suggests.
        return base_url + "user/getverifycode";
    }

    //注册
    public static String Register() {
        return base_url + "user/register";
    }

    //忘记密码
    public static String Forgetpwd() {
        return base_url + "user/forgetpwd";
    }

    //修改密码
    @NonNull
    public static String Modifypwd() {
        // @NonNull holds because string concatenation never yields null; even a null base_url
        // would give the text null followed by the path.
        return base_url + "user/modifypwd";
    }

    //一键注册登录
    public static String Quicklogin() {
        return base_url + "user/quicklogin";
    }

    //设置密码
    public static String Setpwd() {
        return base_url + "user/setpwd";
    }

//==============        个人中心模块===============================

    /**
     * usercenter
     **/
    //设置头像
    public static String UpdateAvatar() {
        // The usercenter prefix covers every method from here through GetUserCenterad.
        return base_url + "usercenter/updateavatar";
    }

    //设置性别
    public static String UpdateSex() {
        return base_url + "usercenter/updatesex";
    }

    //设置姓名
    public static String UpdateName() {
        return base_url + "usercenter/updatename";
    }

    //删除订单
    public static String DeleteOrder() {
        return base_url + "usercenter/deleteorder";
    }

    //获得订单列表
    public static String GetMyOrder() {
        return base_url + "usercenter/getmyorder";
    }

    //意见建议
    public static String MakeSuggestion() {
        return base_url + "usercenter/makesuggestion";
    }

    //退款
    public static String Refund() {
        return base_url + "usercenter/refund";
    }

    //我的卡券管理
    public static String GetCouponData() {
        return base_url + "usercenter/getcoupondata";
    }

    //我的卡券数量
    public static String GetCouponCount() {
        return base_url + "usercenter/getcouponcount";
    }

    //获得我的会员卡
    public static String GetMemberCardData() {
        return base_url + "usercenter/getmembercarddata";
    }

    //获得订单详情
    public static String GetOrderDetail() {
        return base_url + "usercenter/getorderdetail";
    }

    //签到模块
    public static String Sign() {
        return base_url + "usercenter/sign";
    }

    //是否签到模块
    public static String IsSign() {
        // The path segment is issigned, which differs from the method name IsSign.
        return base_url + "usercenter/issigned";
    }

    //删除地址
    public static String DeleteAddress() {
        return base_url + "usercenter/deleteaddress";
    }

    //新增地址
    public static String AddAddress() {
        return base_url + "usercenter/addaddress";
    }

    //编辑地址
    public static String EditAddress() {
        return base_url + "usercenter/editaddress";
    }


    //获得地址
    public static String Getaddress() {
        // The method name uses a lowercase a, so callers must match that spelling exactly.
        return base_url + "usercenter/getaddress";
    }

    //智能客服回复
    public static String GetSmartServiceReply() {
        return base_url + "usercenter/getsmartservicereply";
    }

    //获得个人中心广告位
    public static String GetUserCenterad() {
        return base_url + "usercenter/getusercenterad";
    }

    /**
     * pointmall 积分兑换模块
     **/
    //积分兑换记录
    public static String GetExchangeRecord() {
        // The pointmall prefix covers every method from here through EarnPoint.
        return base_url + "pointmall/getexchangerecord";
    }

    //获得积分账单
    public static String GetPointBill() {
        return base_url + "pointmall/getpointbill";
    }

    ///积分转账
    public static String PointTransfer() {
        return base_url + "pointmall/pointtransfer";
    }

    //获得我的积分数据
    public static String GetMyPointData() {
        return base_url + "pointmall/getmypointdata";
    }

    //获得积分商品
    public static String GetPointgGoods() {
        // The method name is GetPointgGoods as written, while the path segment is pointgoods.
        return base_url + "pointmall/getpointgoods";
    }

    ///获得积分商城模块广告位
    public static String GetPointMallad() {
        return base_url + "pointmall/getpointmallad";
    }


    //积分兑换
    public static String ExchangePoint() {
        return base_url + "pointmall/exchangepoint";
    }


    //赚取积分
    public static String EarnPoint() {
        return base_url + "pointmall/earnpoint";
    }

    /*========================首页=====================*/
    /**
     * home模块
     **/

    //获得尽享折扣
    public static String GetEnjoyDiscount() {
        // The home prefix covers every method from here through getVerifyShopId, including Pay.
        return base_url + "home/getenjoydiscount";
    }

    //获得好礼推荐活动
    public static String GetRecommendGift() {
        return base_url + "home/getrecommendgift";
    }

    //支付接口
    public static String Pay() {
        return base_url + "home/pay";
    }

    //获得已过期的抢购
    public static String GetPastBuyData() {
        return base_url + "home/getpastbuydata";
    }

    //获得抢购
    public static String GetBuyData() {
        return base_url + "home/getbuydata";
    }

    //抢购详情
    public static String GetBuyDetail() {
        // This returns the same URL as GetGroupCouponDetail, so buy details and group coupon
        // details reach one endpoint.
        return base_url + "home/getgroupcoupondetail";
    }

    //获得应用商家
    public static String GetApplicationStore() {
        return base_url + "home/getapplicationstore";
    }

    //获得团购详情
    public static String GetGroupCouponDetail() {
        // The result is identical to GetBuyDetail's.
        return base_url + "home/getgroupcoupondetail";
    }

    //获得团购数据
    public static String GetGroupCouponData() {
        return base_url + "home/getgroupcoupondata";
    }

    //购买团购卡
    public static String BuyGroupCoupon() {
        return base_url + "home/buygroupcoupon";
    }

    //获得团购券模块轮播图
    public static String GetGroupCouponBanner() {
        return base_url + "home/getgroupcouponbanner";
    }

    //获得达人推荐
    public static String GetMasterRecommend() {
        return base_url + "home/getmasterrecommend";
    }

    //获得代金券模块轮播图
    public static String GetVoucherBanner() {
        return base_url + "home/getvoucherbanner";
    }

    //获得代金券推荐
    public static String GetVoucherRecommend() {
        return base_url + "home/getvoucherrecommend";
    }

    //获得优惠券列表
    public static String GetCouponCenterData() {
        return base_url + "home/getcouponcenterdata";
    }

    //优惠券栏目轮播图
    public static String GetCouponCenterBanner() {
        return base_url + "home/getcouponcenterbanner";
    }

    //获得首页轮播图
    public static String GetBanner() {
        return base_url + "home/getbanner";
    }

    //获得首页推荐
    public static String GetRecommend() {
        return base_url + "home/getrecommend";
    }

    //获得会员卡列表
    public static String GetMemberCardListData() {
        // The action getmembercarddata also appears in GetMemberCardData, but that method uses the
        // usercenter module, so the two URLs differ only by prefix.
        return base_url + "home/getmembercarddata";
    }

    //验证店铺code码是否正确
    public static String getVerifyShopId() {
        // Unlike its neighbours, this method name starts in lowercase; the action sent is
        // isincludecode.
        return base_url + "home/isincludecode";
    }
//*********************金融理财模块***********************

    //积分信用卡数据
    public static String GetCreditData() {
        // The finance prefix covers every method from here through GetCardFinanceData.
        return base_url + "finance/getcreditdata";
    }

    //获得基金理财服务列表
    public static String GetFundService() {
        return base_url + "finance/getfundservice";
    }

    //获得金融理财数据
    public static String GetFinancialData() {
        return base_url + "finance/getfinancialdata";
    }

    //获得贵金属模块推荐产品
    public static String GetNoblemetalRecommend() {
        return base_url + "finance/getnoblemetalrecommend";
    }

    //获得基金理财轮播图
    public static String GetFundBanner() {
        return base_url + "finance/getfundbanner";
    }

    //获得收藏品轮播图
    public static String GetCollectionBanner() {
        return base_url + "finance/getcollectionbanner";
    }

    //获得饰品轮播图
    public static String GetOrnamentBanner() {
        return base_url + "finance/getornamentbanner";
    }

    //获得贵金属广告位
    public static String GetNoblemetalad() {
        return base_url + "finance/getnoblemetalad";
    }

    //获得贵金属理财收藏品数据
    public static String GetCollectionData() {
        return base_url + "finance/getcollectiondata";
    }

    //获得贵金属理财饰品数据
    public static String GetOrNamentData() {
        return base_url + "finance/getornamentdata";
    }

    //获得金融理财产品信息——卡余额理财数据
    public static String GetCardFinanceData() {
        return base_url + "finance/getcardfinancedata";
    }

    //******************商家模块*******************
    //获得二级分类
    public static String GetSecondCategory() {
        // The seller prefix covers every method from here to the end of the class.
        return base_url + "seller/getsecondcategory";
    }

    //根据二级分类id获取商家List
    public static String GetSecondCategorySeller() {
        return base_url + "seller/getsecondcategoryseller";
    }

    //获得商家详情
    public static String GetSellerDetail() {
        return base_url + "seller/getsellerdetail";
    }

    ///获得商家推荐数据
    public static String GetSellerRecommend() {
        // The path is sortseller, so this produces exactly the same URL as SortSeller.
        return base_url + "seller/sortseller";
    }

    //领取优惠券
    public static String ReceiveCoupon() {
        return base_url + "seller/receivecoupon";
    }

    //领取会员卡
    public static String ReceiveMemberCard() {
        return base_url + "seller/receivemembercard";
    }

    //商家搜索
    public static String Search() {
        return base_url + "seller/search";
    }

    //对应城市id获取区域列表
    public static String GetDistrictByCity() {
        return base_url + "seller/getdistrictbycity";
    }

    //商家排序
    public static String SortSeller() {
        // The result is the same as GetSellerRecommend's.
        return base_url + "seller/sortseller";
    }

}
