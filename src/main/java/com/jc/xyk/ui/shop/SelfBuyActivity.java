/*
 * Runs a self-service bill payment for one seller: the user types a total and an optional mCOUPON
 * amount, may pick coupons or group vouchers in SelfTicketActivity, and then pays through WeChat.
 * The picked tickets come back as a SelfBuyEvent through EventBus and are held in mSelfBuyEvent;
 * onActivityResult then redeems group vouchers or recalculates. The buy button works in two steps:
 * the first tap asks the server for the payable amount via calaMount and sets MCALCULATIONSUCCESS,
 * and the next tap calls payBill, whose response becomes a WeChat pay request.
 */
package com.jc.xyk.ui.shop;

import android.content.Context;
import android.content.Intent;
import android.databinding.Observable;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.jc.model_common.base.BaseBindingActivity;
import com.jc.model_common.util.JsonUtil;
import com.jc.model_common.util.ParseUtil;
import com.jc.xyk.R;
import com.jc.xyk.databinding.ActivitySelfBuyBinding;
import com.jc.xyk.entity.WXPayEntity;
import com.jc.xyk.helper.event.SelfBuyEvent;
import com.jc.xyk.helper.event.WxPayEvent;
import com.jc.xyk.pay.WXPayUtils;
import com.jc.xyk.ui.shop.viewmodel.SelfBuyViewModel;
import com.jc.xyk.util.LoadingUtil;
import com.jc.xyk.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SelfBuyActivity extends BaseBindingActivity<ActivitySelfBuyBinding> {
    /**
     * View model whose observable fields back the layout; initBundle creates it, so initBundle
     * must run before initView binds it.
     */
    SelfBuyViewModel mVM;
    /**
     * Latest ticket selection: initView starts it as an empty SelfBuyEvent, event() replaces it,
     * and any change to mCOUPON sets it to null, so calaMount, payBill and onActivityResult check
     * it for null before use.
     */
    SelfBuyEvent mSelfBuyEvent;
    /**
     * Together with mISVISIBLE it decides whether calaMount and payBill send the selected ids; it
     * is set after a voucher redemption succeeds or when a type 1 selection returns.
     */
    boolean mTicketSure = false;//是否选了折扣券

    /**
     * The extra keys must match those read in initBundle; a missing seller id makes the screen
     * close at once.
     */
    public static void StartActivity(Context context, String sellerid, String head, String name) {
        Intent tempIntent = new Intent(context, SelfBuyActivity.class);
        tempIntent.putExtra("self_buy_id", sellerid);
        tempIntent.putExtra("self_buy_head", head);
        tempIntent.putExtra("self_buy_name", name);
        context.startActivity(tempIntent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_self_buy);
        // Registered early so that SelfBuyEvent and WxPayEvent posts reach event() and payEvent();
        // onDestroy unregisters it.
        EventBus.getDefault().register(this);
        setCenterTitle("自助买单");
        setRigheText("消费提示");
        // initBundle must come first, because initView binds mVM and initBundle is what creates
        // it.
        initBundle();
        initView();
    }

    private void initBundle() {
        mVM = new SelfBuyViewModel();
        // Recomputes the payable amount whenever the total changes: total "100" and mCOUPON "20"
        // give 80.0 and the button text "80.0元,确认买单". If either string fails to parse, the amount
        // falls back to 0.
        mVM.mTOTAL.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                double temp = 0d;
                try {
                    if (!TextUtils.isEmpty(mVM.mCOUPON.get())) {
                        temp = Double.parseDouble(mVM.mTOTAL.get()) - Double.parseDouble(mVM.mCOUPON.get());
                    } else {
                        temp = Double.parseDouble(mVM.mTOTAL.get());
                        mVM.mCOMFRONMONEY.set(String.valueOf(mVM.mTOTAL.get()) + "元,确认买单");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                mVM.mCOMFRONMONEY.set(String.valueOf(temp) + "元,确认买单");
                // mMONEY is the amount that payBill sends and the success screen shows, until
                // calaMount replaces it with the server's figure.
                mVM.mMONEY.set(temp);
            }
        });

        // A new mCOUPON amount voids any earlier selection and server calculation: the event, the
        // discount text and MCALCULATIONSUCCESS are reset, so the next buy tap recalculates. Only
        // the button text changes here; mMONEY keeps its old value.
        mVM.mCOUPON.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                mSelfBuyEvent = null;
                mVM.mDISCOUNTTEXT.set("");
                mVM.MCALCULATIONSUCCESS.set(false);
                double temp = 0d;
                try {
                    if (!TextUtils.isEmpty(mVM.mTOTAL.get())) {
                        // Any value that Double.parseDouble rejects leaves temp at 0, so the
                        // button then shows 0.0.
                        temp = Double.parseDouble(mVM.mTOTAL.get()) - Double.parseDouble(mVM.mCOUPON.get());
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                mVM.mCOMFRONMONEY.set(String.valueOf(temp) + "元,确认买单");
            }
        });
        // A null seller id closes the screen, because every request below sends mID.
        Intent tempIntent = getIntent();
        if (tempIntent != null) {
            mVM.mID.set(tempIntent.getStringExtra("self_buy_id"));
            mVM.mHEAD.set(tempIntent.getStringExtra("self_buy_head"));
            mVM.mNAME.set(tempIntent.getStringExtra("self_buy_name"));
            if (mVM.mID.get() == null) {
                ToastUtil.onError("请重试");
                finish();
            }
        }
    }

    private void moneyCount() {
        String text = "确认买单";
        if (mVM.mMONEY.get() != null) {
            double money = mVM.mMONEY.get();
            text = money + "元,确认买单";
        }
        if (mVM.mCOUPON.get() != null) {
            double money = mVM.mMONEY.get() - Double.parseDouble(mVM.mCOUPON.get());
            text = money + "元,确认买单";
        }
        mVM.mCOMFRONMONEY.set(text);
    }

    private void initView() {
        mSelfBuyEvent = new SelfBuyEvent();
        bindingView.setVm(mVM);
        bindingView.setPresenter(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The picker opens only for a non-zero total and an mCOUPON amount below it. Equal
            // strings such as "50" and "50" are refused with one message, and a larger amount with
            // another.
            case R.id.ll_ticker:
                if (!TextUtils.isEmpty(mVM.mTOTAL.get()) && ParseUtil.parseDouble(mVM.mTOTAL.get()) != 0d) {
                    if (!TextUtils.isEmpty(mVM.mCOUPON.get())) {
                        if (mVM.mCOUPON.get().equals(mVM.mTOTAL.get())) {
                            ToastUtil.onError("不能使用优惠券/团购券");
                            break;
                        }
                        if (ParseUtil.parseDouble(mVM.mCOUPON.get()) > ParseUtil.parseDouble(mVM.mTOTAL.get())) {
                            ToastUtil.onError("优惠金额不能大于消费金额");
                            break;
                        }
                    }
                    // The picker may change the selection, so the earlier calculation is dropped;
                    // the result comes back in onActivityResult with request code 1.
                    mVM.MCALCULATIONSUCCESS.set(false);
                    Intent tempIntent = new Intent(this, SelfTicketActivity.class);
                    tempIntent.putExtra("self_ticket_id", mVM.mID.get());
                    tempIntent.putExtra("self_ticket_nodiscount", TextUtils.isEmpty(mVM.mCOUPON.get()) ? "" : mVM.mCOUPON.get());
                    tempIntent.putExtra("self_ticket_totalmoney", mVM.mTOTAL.get());
                    startActivityForResult(tempIntent, 1);
                } else {
                    ToastUtil.onError("请输入消费金额");
                }
                break;
            // mISVISIBLE also gates whether the selected tickets are sent in calaMount and
            // payBill.
            case R.id.ll_visible:
                mVM.mISVISIBLE.set(!mVM.mISVISIBLE.get());
                break;
            // Two-step buy: the first valid tap runs calaMount, which sets MCALCULATIONSUCCESS on
            // success, and the next tap goes straight to payBill.
            case R.id.tv_buy:
                if (!TextUtils.isEmpty(mVM.mTOTAL.get()) && ParseUtil.parseDouble(mVM.mTOTAL.get()) != 0d) {
                    if (!TextUtils.isEmpty(mVM.mCOUPON.get()) && ParseUtil.parseDouble(mVM.mCOUPON.get()) > ParseUtil.parseDouble(mVM.mTOTAL.get())) {
                        ToastUtil.onError("优惠金额不能大于消费金额");
                        break;
                    }
                    if (mVM.MCALCULATIONSUCCESS.get()) {//计算成功后，直接支付。
                        payBill();
                    } else {
                        calaMount();
                    }
                } else {
                    ToastUtil.onError("请输入消费金额");
                }
                break;
        }
    }

    /**
     * Receives the selection that SelfTicketActivity posts when its left button is tapped; MAIN
     * thread mode keeps the write on the UI thread. A null event leaves the current one in place.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(SelfBuyEvent selfBuyEvent) {
        if (selfBuyEvent != null)
            mSelfBuyEvent = selfBuyEvent;
    }

    /**
     * Every WxPayEvent closes the loading dialog. Only type 0 opens PaySuccessActivity with the
     * current mMONEY and closes this screen; other types leave the user here to try again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void payEvent(WxPayEvent wxPayEvent) {
        LoadingUtil.getInstance(this).dismiss();
        if (wxPayEvent.getType() == 0) {
            PaySuccessActivity.newInstance(this, String.valueOf(mVM.mMONEY.get()), "");
            finish();
        }
    }

    /*************
     * 网络请求区
     ********************************/
    //兑换团券
    private void groupVoucher() {
        // Redeems the chosen group vouchers by sending their comma-joined ids with the mCOUPON
        // amount, seller id and total. On success it sets mTicketSure so that calaMount includes
        // the vouchers. mSelfBuyEvent must be non-null, which onActivityResult checks before
        // calling.
        LoadingUtil.getInstance(this).show();
        mVM.groupVoucher(listToStr(mSelfBuyEvent.getId()), String.valueOf(mVM.mCOUPON.get()), mVM.mID.get(), String.valueOf(mVM.mTOTAL.get())).subscribe(baseResponse -> {
            mTicketSure = true;
            if (!mVM.MCALCULATIONSUCCESS.get()) {
                calaMount();
            }
        }, throwable -> {
            ToastUtil.onError(throwable);
            LoadingUtil.getInstance(this).dismiss();
        }, () -> LoadingUtil.getInstance(this).dismiss());
    }

    //计算金额
    private void calaMount() {
        // Asks the server for the payable amount. Ticket ids are sent only when mISVISIBLE and
        // mTicketSure are both true. For type 1 the first id goes as couponid and the code list
        // stays empty; for any other type all ids go as codes, so ids [a, b] give "a,b".
        LoadingUtil.getInstance(this).show();
        String couponid = "";
        List<String> couponCode = new ArrayList<>();
        if (mVM.mISVISIBLE.get() && mTicketSure) {
            if (mSelfBuyEvent != null) {
                couponid = mSelfBuyEvent.getType() == 1 ? mSelfBuyEvent.getId().get(0) : "";
                couponCode.addAll(mSelfBuyEvent.getType() == 1 ? new ArrayList<>() : mSelfBuyEvent.getId());
            }
        }

        mVM.calaMount("", couponid, listToStr(couponCode), String.valueOf(mVM.mCOUPON.get()), mVM.mID.get(), String.valueOf(mVM.mTOTAL.get())).subscribe(baseResponse -> {
            double temp = 0d;
            try {
                // A response that is not a number leaves the amount at 0.
                temp = Double.parseDouble(baseResponse);
            } catch (Exception e) {
            }
            mVM.mMONEY.set(temp);
            mVM.mCOMFRONMONEY.set(temp + "元,确认买单");
            // Type 2 shows the voucher count and other non-zero types show the event's message;
            // type 0 or no event clears the text.
            if (mSelfBuyEvent != null && mSelfBuyEvent.getType() != 0) {
                if (mSelfBuyEvent.getType() == 2) {
                    mVM.mDISCOUNTTEXT.set("已选择  " + mSelfBuyEvent.getId().size() + "张团购券");
                } else {
                    mVM.mDISCOUNTTEXT.set("已选择：￥" + mSelfBuyEvent.getMessage());
                    mTicketSure = true;//选择折扣券
                }
            } else {
                mVM.mDISCOUNTTEXT.set("");
            }
            // If the flag was already true when calaMount ran, it pays at once; otherwise it only
            // marks success, so the next buy tap pays.
            if (mVM.MCALCULATIONSUCCESS.get()) {//计算成功后，直接支付。
                payBill();
            } else {
                mVM.MCALCULATIONSUCCESS.set(true);//标记计算成功，下次点击支付时直接支付
            }
        }, throwable -> {
            mVM.mDISCOUNTTEXT.set("");
            ToastUtil.onError(throwable);
            LoadingUtil.getInstance(this).dismiss();
            // A failed calculation forces the next buy tap to recalculate.
            mVM.MCALCULATIONSUCCESS.set(false);
        }, () -> LoadingUtil.getInstance(this).dismiss());
    }

    //支付账单
    private void payBill() {
        // Creates the order under the same ticket rules as calaMount, but takes ids from
        // getCouponidArr instead of getId. It sends mMONEY as the amount, and buyCallBack turns
        // the response into a WeChat payment.
        LoadingUtil.getInstance(this).show();
        String couponid = "";
        List<String> couponCode = new ArrayList<>();
        if (mVM.mISVISIBLE.get() && mTicketSure) {
            if (mSelfBuyEvent != null) {
                couponid = mSelfBuyEvent.getType() == 1 ? mSelfBuyEvent.getCouponidArr().get(0) : "";
                couponCode.addAll(mSelfBuyEvent.getType() == 1 ? new ArrayList<>() : mSelfBuyEvent.getCouponidArr());
            }
        }
        mVM.payBill("", couponid, listToStr(couponCode), String.valueOf(mVM.mMONEY.get()), TextUtils.isEmpty(mVM.mCOUPON.get()) ? "" : mVM.mCOUPON.get(), "2", mVM.mRMARK.get(), mVM.mTOTAL.get(), mVM.mID.get()).subscribe(baseResponse -> buyCallBack(baseResponse), throwable -> {
            ToastUtil.onError(throwable);
            LoadingUtil.getInstance(this).dismiss();
        }, () -> LoadingUtil.getInstance(this).dismiss());
    }

    private void buyCallBack(String responseStr) {
        // The response nests JSON: payresponse is itself a JSON string, parsed into Respone. If
        // either parse yields null, no payment starts and only the completion handler closes the
        // loading dialog.
        WXPayEntity tempWXpay = JsonUtil.analysisJson(responseStr, WXPayEntity.class);
        if (tempWXpay != null) {
            WXPayEntity.Respone tempPayOrderInfo = JsonUtil.analysisJson(tempWXpay.getPayresponse(), WXPayEntity.Respone.class);
            if (tempPayOrderInfo != null) {
                wxPay(tempPayOrderInfo);
            }
        }
    }

    /**************** 微信支付 ******************/
    private void wxPay(WXPayEntity.Respone tempPayOrderInfo) {
        WXPayUtils.WXPayBuilder builder = new WXPayUtils.WXPayBuilder();
        // Copies the order fields from the server response into the WeChat request, including the
        // sign value; payEvent handles the outcome.
        builder.setAppId(tempPayOrderInfo.getAppid())
                .setPartnerId(tempPayOrderInfo.getPartnerid())
                .setPrepayId(tempPayOrderInfo.getPrepayid())
                .setPackageValue(tempPayOrderInfo.getPackageX())
                .setNonceStr(tempPayOrderInfo.getNoncestr())
                .setTimeStamp(tempPayOrderInfo.getTimestamp())
                .setSign(tempPayOrderInfo.getSign())
                .build()
                .toWXPayNotSign(this, "YOUR_WX_APP_ID");
    }

    /**
     * Joins the items with commas and no trailing comma: [a, b, c] gives "a,b,c". An empty list
     * gives an empty string, and a null list throws.
     */
    public String listToStr(List<String> list) {
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < list.size(); i++) {
            stringBuffer.append(list.get(i));
            if (i < (list.size() - 1)) {
                stringBuffer.append(",");
            }
        }
        return stringBuffer.toString();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is ignored, and the selection arrives through event() rather than through
        // data. Type 2 selections are redeemed first through groupVoucher, which then runs
        // calaMount.
        if (requestCode == 1 && mSelfBuyEvent != null) {
            if (mSelfBuyEvent.getType() == 2) {
                groupVoucher();
            } else {
                // a chosen coupon goes into this calculation, not only the next one
                mTicketSure = mSelfBuyEvent.getType() == 1;
                calaMount();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so the bus no longer holds this finished
        // activity.
        EventBus.getDefault().unregister(this);
    }

    //解决键盘和控件冲突
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is examined, and the event is always passed on, so hiding the keyboard
        // never swallows the tap.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideKeyboard(v, ev)) {
                hideKeyboard(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    // 根据EditText所在坐标和用户点击的坐标相对比，来判断是否隐藏键盘，因为当用户点击EditText时则不能隐藏
    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        // Both sides use window coordinates, and the bounds are strict: for an EditText at left
        // 100 and width 200, a touch at x 300 counts as outside and hides the keyboard. A null
        // focus or a non-EditText returns false.
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0],
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }

    // 获取InputMethodManager，隐藏软键盘
    private void hideKeyboard(IBinder token) {
        // A view that is not attached to a window gives a null token, which is skipped.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

}
