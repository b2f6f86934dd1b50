/*
 * Builds the account page: a RecyclerView on a four-column grid whose header holds the avatar, the
 * user name, a sign-in button and a four-item shortcut grid, followed by section titles, module
 * tiles and a banner row. initView builds the item list and adapter, attaches the header, then
 * requests banner data. onResume refreshes the header from MApplication.user and, when a user is
 * present, asks the server for the sign-in state. The issigned flag is shared by that status
 * request and the sign button. Module and shortcut taps open web pages or activities, several of
 * them through the login-gated starter.
 */
package com.jc.xyk.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jc.model_common.base.Api;
import com.jc.model_common.util.GlideUtil;
import com.jc.xyk.R;
import com.jc.xyk.activity.AiServiceActivity;
import com.jc.xyk.activity.CardManageActivity;
import com.jc.xyk.activity.DataSettingActivity;
import com.jc.xyk.activity.IntegralIndentActivity;
import com.jc.xyk.activity.MemberManageActivity;
import com.jc.xyk.adapter.MyMultipleItemAdapter;
import com.jc.xyk.api.MyCallback;
import com.jc.xyk.app.MApplication;
import com.jc.xyk.base.BaseFragment;
import com.jc.xyk.entity.BannerBean;
import com.jc.xyk.entity.CodeBean;
import com.jc.xyk.entity.HomeGridBean;
import com.jc.xyk.entity.MyMultipleBean;
import com.jc.xyk.ui.financial.adapter.HomeHeadAdapter;
import com.jc.xyk.ui.other.WebActivity;
import com.jc.xyk.ui.self.CouponManageActivity;
import com.jc.xyk.ui.self.MyIntegralActivity;
import com.jc.xyk.ui.self.SelfOrderActivity;
import com.jc.xyk.util.JsonUtil;
import com.jc.xyk.util.ToastUtil;
import com.jc.xyk.view.AlertDialog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MyFragment extends BaseFragment {
    /**
     * recyclerView shows the whole page; rvMyHead is the nested shortcut grid inside the inflated
     * header view.
     */
    private RecyclerView recyclerView, rvMyHead;

    MyMultipleItemAdapter adapter;
    private ImageView avatar;
    /**
     * Shows the user name, or the login prompt when no user is present; onResume swaps its text
     * and click listener.
     */
    TextView id;
    private ImageView sign;
    TextView item_sign_text;

    /**
     * Starts false, so until the first status response arrives, a tap on the sign button sends a
     * sign request.
     */
    boolean issigned = false;

    /**
     * Backing list for the main adapter; the span-size lookup and the click switch both depend on
     * its fixed order built in initAdapter.
     */
    List<MyMultipleBean> beans = new ArrayList<>();
    /**
     * The banner row's data. initAdapter hands this list to the banner item, and getUserCenterad
     * clears and refills it before notifying the adapter.
     */
    List<BannerBean> bannerBeans = new ArrayList<>();
    /**
     * Labels indexed by list position 0 to 11; index 12 has no label because that position is the
     * banner.
     */
    String[] strings_module = new String[]{"我的资产", "卡片管家", "我的积分", "理财借贷", "我是商家", "便捷工具", "网点导航", "便民电话", "社区论坛", "智能客服", "话费充值", "业务申请"};
    /**
     * Ten icons, one per module tile, taken in order by the j counter in initAdapter, which skips
     * the title and banner positions.
     */
    int[] imgs = new int[]{R.drawable.my_icon_1, R.drawable.my_icon_2,
            R.drawable.my_icon_3, R.drawable.my_icon_4,
            R.drawable.my_icon_5, R.drawable.my_icon_6,
            R.drawable.my_icon_7, R.drawable.my_icon_8, R.drawable.my_icon_9
            , R.drawable.my_icon_10};

    /**
     * Creates the fragment with an empty arguments bundle; nothing here reads it back.
     */
    public static MyFragment newInstance() {
        MyFragment fragment = new MyFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Must be found before getHeadView runs, since the header is inflated against this view's
        // parent.
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);

        // Creates the adapter, so it has to precede the span lookup and addHeaderView calls that
        // use it.
        initAdapter();
        adapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
                // Titles and the banner return 4 and fill a whole row of the 4-column grid, while
                // modules return 1. Rows come out as title 0, modules 1 to 4, title 5, modules 6
                // to 9, modules 10 and 11, then the banner.
                return beans.get(position).getSpanSize();
            }
        });
        recyclerView.setLayoutManager(new GridLayoutManager(mActivity, 4));

        // The header is added before the adapter is set on the list, so it is in place before the
        // first layout.
        adapter.addHeaderView(getHeadView());
        recyclerView.setAdapter(adapter);

        // Runs last because its success handler calls notifyDataSetChanged on the adapter created
        // above.
        getUserCenterad();
    }

    public void initAdapter() {
        // Clearing first keeps the list at exactly 13 entries if this is called again; otherwise
        // positions would no longer match the click switch.
        beans.clear();
        // Items 0 and 5 are section titles, item 12 is the banner, the rest are grid entries
        for (int i = 0, j = 0; i < 13; i++){
            if(i == 0 || i == 5){
                beans.add(new MyMultipleBean(MyMultipleBean.TITLE,4,strings_module[i]));
                continue;
            }
            if(i == 12) {
                beans.add(new MyMultipleBean(MyMultipleBean.ABOUT,4,bannerBeans));
                continue;
            }
            // Example: i = 6 is the first module after the second title. At that point j is 4
            // (modules 1 to 4 used icons 0 to 3), so it gets label 6 and icon 4.
            beans.add(new MyMultipleBean(MyMultipleBean.MODULE,1,strings_module[i],imgs[j++]));
        }
        adapter = new MyMultipleItemAdapter(beans);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Case numbers are list positions. Each title passed to WebActivity matches the
                // label at that same index of strings_module. Positions 0 and 5 are the section
                // titles and 12 is the banner, so they fall to default and do nothing.
                switch (position) {
                    case 3:
                        WebActivity.StartActivity(mActivity, Api.base_url + "page/expect", "理财借贷");
                        break;
                    case 4:
                        WebActivity.StartActivity(mActivity, "http://mp.weixin.qq.com/s/rnYhpR6hm7l86-KB8pxLFQ", "我是商家");
                        break;
                    case 10:
                        WebActivity.StartActivity(mActivity, "http://t.cn/RT1Ic4l", "话费充值");
                        break;
                    case 1:
                        // Card management and points (case 2) go through the application's
                        // login-gated starter. The customer-service screen in case 9 is started
                        // directly, with no login check.
                        MApplication.APP.starActivityOnLogin(new Intent(mActivity, CardManageActivity.class));
                        break;
                    case 7:
                        WebActivity.StartActivity(mActivity, "https://wap.psbc.com/mobilebank/weixinProv.jsp?version=html5&businessCode=weixinInvestmentMainList.do&clientVersion=P", "便民电话");
                        break;
                    case 6:
                        WebActivity.StartActivity(mActivity, "https://wap.psbc.com/mobilebank/weixinProv.jsp?version=html5&businessCode=weixinInvestmentMainList.do&clientVersion=P", "网点导航");
                        break;
                    case 11:
                        WebActivity.StartActivity(mActivity, "https://wap.psbc.com/mobilebank/weixinProv.jsp?version=html5&businessCode=weixinInvestmentMainList.do&clientVersion=P", "业务申请");
                        break;
                    case 2:
                        MApplication.APP.starActivityOnLogin(new Intent(mActivity, MyIntegralActivity.class));
                        break;
                    case 9: {
                        Intent intent = new Intent(mActivity, AiServiceActivity.class);
                        startActivity(intent);
                    }
                    break;
                    case 8:
                        WebActivity.StartActivity(mActivity, "https://wap.psbc.com/mobilebank/weixinProv.jsp?version=html5&businessCode=weixinInvestmentMainList.do&clientVersion=P", "社区论坛");
                        break;
                    default:
                        break;
                }

            }
        });
    }

    private String[] strings = new String[]{"会员卡", "优惠券", "我的订单", "积分兑换"};
    private int[] ints = new int[]{R.drawable.my_top_grid_1, R.drawable.my_top_grid_2, R.drawable.my_top_grid_3, R.drawable.my_top_grid_4};


    HomeHeadAdapter mHeadAdapter;

    private View getHeadView() {
        // Inflated with attachToRoot false so the adapter, not the parent, places the header. It
        // also assigns the avatar, id, sign and item_sign_text fields that onResume and the sign
        // callbacks use later.
        View view = getLayoutInflater().inflate(R.layout.my_head, (ViewGroup) recyclerView.getParent(), false);
        avatar = (ImageView) view.findViewById(R.id.avatar);
        id = (TextView) view.findViewById(R.id.id);
        sign = (ImageView) view.findViewById(R.id.sign);

        item_sign_text = (TextView) view.findViewById(R.id.item_sign_text);
        rvMyHead = (RecyclerView) view.findViewById(R.id.rv_my_head);
        List<HomeGridBean> mGridData = new ArrayList<>();
        // Builds four shortcut items pairing strings[i] with the drawable ints[i], stored in the
        // item's id field; both arrays have exactly four entries.
        for (int i = 0; i < 4; i++) {
            HomeGridBean item = new HomeGridBean();
            item.setName(strings[i]);
            item.setId(ints[i]);
            mGridData.add(item);
        }

        mHeadAdapter = new HomeHeadAdapter(mGridData);
        rvMyHead.setLayoutManager(new GridLayoutManager(mActivity, 4));
        mHeadAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Positions 0 to 3 follow the order of strings. Each shortcut opens its screen
                // only through the login-gated starter.
                switch (position) {
                    case 0:
                        MApplication.APP.starActivityOnLogin(new Intent(mActivity, MemberManageActivity.class));
                        break;
                    case 1:
                        MApplication.APP.starActivityOnLogin(new Intent(mActivity, CouponManageActivity.class));
                        break;
                    case 2:
                        MApplication.APP.starActivityOnLogin(new Intent(mActivity, SelfOrderActivity.class));
                        break;
                    case 3:
                        MApplication.APP.starActivityOnLogin(new Intent(mActivity, IntegralIndentActivity.class));
                        break;
                    default:
                        break;
                }
            }
        });

        rvMyHead.setAdapter(mHeadAdapter);

        avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the profile settings screen only when the application reports a user;
                // otherwise the tap does nothing.
                if (((MApplication) mActivity.getApplication()).userNotNull()) {
                    Intent intent = new Intent(mActivity, DataSettingActivity.class);
                    startActivity(intent);
                }
            }
        });
        sign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (((MApplication) mActivity.getApplication()).userNotNull()) {
                    // issigned is set by getIsSign each time the header is refreshed, and by a
                    // successful sign; a tap sends the sign request only while it is false.
                    if (issigned) {
                        AlertDialog.showDialog(mActivity, "已签到");
                    } else {
                        OkGo.<String>post(Api.Sign())
                                .execute(new StringCallback() {
                                    @Override
                                    public void onSuccess(Response<String> response) {
                                        CodeBean codeBean = JsonUtil.stringToObject(response.body(), CodeBean.class);
                                        // A code of 1 means the sign succeeded. The flag and label
                                        // are updated at once, so a second tap shows the
                                        // already-signed dialog instead of posting again.
                                        if (codeBean.getCode() == 1) {
                                            issigned = true;
                                            item_sign_text.setText("已签到");

                                            final android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(mActivity, R.style.SignDialog);
                                            View view = getLayoutInflater().inflate(R.layout.sign_success, null);
                                            builder.setView(view);
                                            final android.support.v7.app.AlertDialog dialog = builder.create();
                                            TextView text = (TextView) view.findViewById(R.id.sign_text);
                                            text.setText(codeBean.getMsg());
                                            // The dialog closes itself 2000 ms later. The delay is
                                            // posted on the dialog's own text view, and the dialog
                                            // shows the server's message.
                                            text.postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    dialog.dismiss();
                                                }
                                            }, 2000);
                                            dialog.show();
                                        } else {
                                            // Any other code shows the server's message and leaves
                                            // issigned unchanged, so the user can tap again.
                                            AlertDialog.showDialog(mActivity, codeBean.getMsg());
                                        }
                                    }

                                    @Override
                                    public void onError(Response<String> response) {
                                        super.onError(response);
                                        // On a network or transport failure, only a toast is
                                        // shown; the flag and label stay as they were.
                                        ToastUtil.onError(response.getException());
                                    }
                                });
                    }
                }
            }
        });
        return view;
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning from login or settings updates the name, avatar and
        // sign state. It relies on the fields assigned in getHeadView.
        if (MApplication.user != null) {
            id.setText(MApplication.user.getName());
            GlideUtil.loadFace(mActivity, MApplication.user.getAvatar(), avatar);
            // Clears the login-prompt listener so tapping the name of a logged-in user does
            // nothing.
            id.setOnClickListener(null);
            getIsSign();
        } else {
            id.setText("登录/注册");
            avatar.setImageResource(R.drawable.my_top_avatar);
            // The login prompt's click opens login. It is set only on this branch and cleared on
            // the other.
            id.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MApplication.APP.onLogin();
                }
            });

        }
    }

    private void getIsSign() {
        OkGo.<String>post(Api.IsSign())
                .execute(new MyCallback(mActivity) {
                    @Override
                    public void onSuccess(String response) {
                        try {
                            // Reads the issigned field of the raw response. 0 shows the sign-in
                            // prompt and 1 shows the signed label. Any other value, or a parse
                            // error, keeps the previous flag and text.
                            int is = new JSONObject(response).getInt("issigned");
                            switch (is) {
                                case 0:
                                    issigned = false;
                                    item_sign_text.setText("签到有礼");
                                    break;
                                case 1:
                                    issigned = true;
                                    item_sign_text.setText("已签到");
                                    break;
                                default:
                                    break;

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onFail(CodeBean fail) {
                        ToastUtil.onError(fail.getMsg());
                    }
                });
    }

    private void getUserCenterad() {
        OkGo.<String>post(Api.GetUserCenterad())
                .execute(new MyCallback(mActivity) {
                    @Override
                    public void onSuccess(String response) {
                        // The response is parsed as a single BannerBean, so after this call the
                        // list always holds exactly one entry, replacing any earlier banner.
                        bannerBeans.clear();
                        BannerBean bean = JsonUtil.stringToObject(response, BannerBean.class);
                        bannerBeans.add(bean);
                        // Refreshes the whole list so the banner row, which was built with this
                        // list, is redrawn with the new data.
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFail(CodeBean fail) {
                        ToastUtil.onError(fail.getMsg());
                    }
                });
    }
}
