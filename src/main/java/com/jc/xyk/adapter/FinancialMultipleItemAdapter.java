/*
 * Binds the rows of a multi-type financial list. Each FinancialMultipleBean carries a type code
 * and a content object whose class depends on that code, and convert casts the content to match
 * before filling the row. Loan and fund rows show one bean's fields, the flagship row builds a
 * six-cell grid for FlagshiopGridAdapter, the credit row builds a fixed ten-cell menu, and the
 * spread row drives an image banner. Most taps open WebActivity with a URL, and one credit cell
 * opens CardManageActivity instead.
 */
package com.jc.xyk.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jc.xyk.R;
import com.jc.xyk.activity.CardManageActivity;
import com.jc.xyk.api.GlideImageLoader;
import com.jc.xyk.entity.FinancialBean;
import com.jc.xyk.entity.FinancialMultipleBean;
import com.jc.xyk.entity.FlagshipGridBean;
import com.jc.xyk.entity.HomeGridBean;
import com.jc.xyk.ui.other.WebActivity;
import com.jc.xyk.view.GridView;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class FinancialMultipleItemAdapter extends BaseMultiItemQuickAdapter<FinancialMultipleBean, BaseViewHolder> {
    /**
     * Context passed in by the caller; only the credit grid's CommonAdapter uses it, while the
     * click handlers use the base class's mContext.
     */
    private Context context;

    public FinancialMultipleItemAdapter(Context context, List data) {
        super(data);
        // The type codes registered here are the values convert switches on; LOAN_TITLE and
        // FUND_TITLE get only a layout, since convert has no case for them and binds nothing.
        addItemType(FinancialMultipleBean.LOAN, R.layout.financial_loan_item);
        addItemType(FinancialMultipleBean.FLAGSHIP, R.layout.financial_flagship_item);
        addItemType(FinancialMultipleBean.CREDIT, R.layout.financial_credit_item);
        addItemType(FinancialMultipleBean.SPREAD, R.layout.financial_spread_item);
        addItemType(FinancialMultipleBean.FUND, R.layout.financial_fund_item);
        addItemType(FinancialMultipleBean.LOAN_TITLE, R.layout.financial_loan_title);
        addItemType(FinancialMultipleBean.FUND_TITLE, R.layout.financial_fund_title);
        this.context = context;
    }


    @Override
    protected void convert(BaseViewHolder helper, FinancialMultipleBean item) {
        // The base adapter takes the view type from the item's type code, so each case casts
        // getContent() to the class that code implies; content of another class throws
        // ClassCastException.
        switch (helper.getItemViewType()) {
            case FinancialMultipleBean.LOAN:
                // Declared final so the click listener below can capture this row's bean.
                final FinancialBean.LoaddataBean loanBean = (FinancialBean.LoaddataBean) item.getContent();
                helper.setText(R.id.item_money, loanBean.getMaxamount());
                helper.setText(R.id.item_name, loanBean.getProductname());
                helper.setText(R.id.item_name, loanBean.getProductname());
                helper.setText(R.id.item_detail, loanBean.getDescribe());
                // Only the item_select view is clickable; it opens the loan's detail URL.
                helper.getView(R.id.item_select).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        WebActivity.StartActivity(mContext, loanBean.getDetailurl(), "详情");
                    }
                });
                break;
            case FinancialMultipleBean.FLAGSHIP:
                // The content must hold at least four products, because the loop below reads list
                // indices 0 to 3; a shorter list makes list.get throw IndexOutOfBoundsException,
                // and products after the fourth are not shown.
                List<FinancialBean.NoblemetaldataBean> list = (List<FinancialBean.NoblemetaldataBean>) item.getContent();

                GridView gridView_flagship = (GridView) helper.getView(R.id.item_grid);
                int[] imgs_flagship = new int[]{R.drawable.flagship_grid_1,
                        R.drawable.flagship_grid_2,
                        R.drawable.flagship_grid_3,
                        R.drawable.flagship_grid_4,
                        R.drawable.flagship_grid_5,
                        R.drawable.flagship_grid_6};


                List<FlagshipGridBean> mGridData_flagship = new ArrayList<FlagshipGridBean>();
                FlagshipGridBean flagshipGridBean;

                // positions 0 and 3 are title images, the rest are products
                int index = 0;
                // Walks six cells and interleaves titles with products: i=0 is a title, i=1 and 2
                // take products 0 and 1, i=3 is a title, and i=4 and 5 take products 2 and 3. The
                // index advances only on product cells, so the products keep their list order.
                for (int i = 0; i < imgs_flagship.length; i++) {
                    if (i == 0 || i == 3) {
                        flagshipGridBean = new FlagshipGridBean(FlagshipGridBean.TITLE, imgs_flagship[i]);
                    } else {
                        flagshipGridBean = new FlagshipGridBean(FlagshipGridBean.PRODUCT, list.get(index));
                        index++;
                    }
                    mGridData_flagship.add(flagshipGridBean);
                }

                // A new grid adapter is built on every bind, so the grid always shows the list of
                // the item being bound.
                FlagshiopGridAdapter adapter = new FlagshiopGridAdapter(mContext, mGridData_flagship);
                gridView_flagship.setAdapter(adapter);
                break;
            case FinancialMultipleBean.CREDIT:
                GridView gridView_credit = (GridView) helper.getView(R.id.item_grid);
                // Labels and icons are parallel arrays: cell i takes strings_credit[i] and
                // imgs_credit[i]. The loop length comes from imgs_credit, so the two arrays must
                // stay the same length.
                String[] strings_credit = new String[]{"进度查询", "快速还款", "积分查询", "账单日期", "交易分期",
                        "推荐办卡", "悦享优惠", "卡片管家", "我要办卡", "手机银行"};

                int[] imgs_credit = new int[]{R.drawable.credit_grid_1,
                        R.drawable.credit_grid_2,
                        R.drawable.credit_grid_3,
                        R.drawable.credit_grid_4,
                        R.drawable.credit_grid_5,
                        R.drawable.credit_grid_6,
                        R.drawable.credit_grid_7,
                        R.drawable.credit_grid_8,
                        R.drawable.credit_grid_9,
                        R.drawable.credit_grid_10};

                List<HomeGridBean> mGridData_credit = new ArrayList<HomeGridBean>();
                HomeGridBean gridBean_credit;
                for (int i = 0; i < imgs_credit.length; i++) {
                    gridBean_credit = new HomeGridBean();
                    gridBean_credit.setName(strings_credit[i]);
                    // The id field holds a drawable resource, which the grid cell later sets as
                    // its image background.
                    gridBean_credit.setId(imgs_credit[i]);
                    mGridData_credit.add(gridBean_credit);
                }

                gridView_credit.setAdapter(new CommonAdapter<HomeGridBean>(context, R.layout.home_grid_item, mGridData_credit) {
                    @Override
                    protected void convert(ViewHolder holder, HomeGridBean item, int position) {
                        holder.setText(R.id.txt_item, item.getName());
                        holder.setBackgroundRes(R.id.img_item, item.getId());
                        // Copied into a final local so the anonymous listener can read the cell's
                        // position.
                        final int position1 = position;

                        holder.getView(R.id.root).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Click targets are keyed by grid position and must follow the
                                // order of strings_credit; reordering the labels without
                                // reordering these cases sends taps to the wrong page. Position 7
                                // starts CardManageActivity, and each other position opens a web
                                // page titled with its own label.
                                switch (position1) {
                                    case 0:
                                        WebActivity.StartActivity(mContext, "https://wap.psbc.com/credit//weixin/progindex?op=oubXxjosaKpR3pnXcyNxs8Zne4JQ", "进度查询");
                                        break;
                                    case 1:
                                        WebActivity.StartActivity(mContext, "https://wap.psbc.com/mobilebank/weixinProv.jsp?version=html5&businessCode=weixin2CreditCardPayPro.do&clientVersion=P", "快速还款");
                                        break;
                                    case 2:
                                        WebActivity.StartActivity(mContext, "https://wap.psbc.com/mobilebank/weixinProv.jsp?version=html5&businessCode=weixin2CreditQueryPro.do&clientVersion=P", "积分查询");
                                        break;
                                    case 3:
                                        WebActivity.StartActivity(mContext, "https://wap.psbc.com/mobilebank/weixinProv.jsp?version=html5&businessCode=weixin2AccountInsPro.do&clientVersion=P", "账单日期");
                                        break;
                                    case 4:
                                        WebActivity.StartActivity(mContext, "https://wap.psbc.com/mobilebank/weixinProv.jsp?version=html5&businessCode=weixin2BusinessInsPro.do&clientVersion=P", "交易分期");
                                        break;
                                    case 5:
                                        WebActivity.StartActivity(mContext, "http://card.example/?uid=69", "推荐办卡");
                                        break;
                                    case 6:
                                        WebActivity.StartActivity(mContext, "http://mp.weixin.qq.com/s/It6G0jcTC13Y5EhftB1XJA", "悦享优惠");
                                        break;
                                    case 7:
                                        Intent intent = new Intent(mContext, CardManageActivity.class);
                                        mContext.startActivity(intent);
                                        break;
                                    case 8:
                                        WebActivity.StartActivity(mContext, "http://card.example/?uid=69", "我要办卡");
                                        break;
                                    case 9:
                                        WebActivity.StartActivity(mContext, "http://mp.weixin.qq.com/mp/homepage?__biz=MzA3OTYxMTY5Nw==&hid=12&sn=28bf07aa0136dcb0081e39871b535f48#wechat_redirect", "手机银行");
                                        break;
                                }
                            }
                        });
                    }
                });
                break;
            case FinancialMultipleBean.SPREAD:
                // Declared final so the banner click handler can look up the tapped entry by
                // position.
                final List<FinancialBean.BannerdataBean> bannerbean = (List<FinancialBean.BannerdataBean>) item.getContent();
                Banner banner = helper.getView(R.id.banner);
                banner.setImageLoader(new GlideImageLoader());
                List<String> images = new ArrayList<>();
                // Image URLs are collected in list order, so the position given to OnBannerClick
                // indexes straight back into bannerbean.
                for (int i = 0; i < bannerbean.size(); i++) {
                    images.add(bannerbean.get(i).getImgurl());
                }
                banner.setImages(images);
                banner.setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        WebActivity.StartActivity(mContext, bannerbean.get(position).getDetailurl(), "详情");
                    }
                });
                // Called last, after the loader, images and listener are all set on the banner.
                banner.start();
                break;
            case FinancialMultipleBean.FUND:
                final FinancialBean.FunddataBean funddataBean = (FinancialBean.FunddataBean) item.getContent();
                helper.setText(R.id.item_name, funddataBean.getFundname());
                helper.getView(R.id.item_select).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        WebActivity.StartActivity(mContext, funddataBean.getDetailurl(), "详情");
                    }
                });
                // The label is built from two codes. Fund type 1 to 4 picks the base text, then
                // risk 1 to 3 appends a space and a risk level; for example, type 3 with risk 2
                // gives the stock-fund text followed by " 高风险". An unknown type leaves the base
                // empty, so the result starts with the space, and an unknown risk appends nothing.
                String detail = "";
                switch (funddataBean.getFundtype()) {
                    case 1:
                        detail = "混合型基金";
                        break;
                    case 2:
                        detail = "指数型基金";
                        break;
                    case 3:
                        detail = "股票型基金";
                        break;
                    case 4:
                        detail = "债券型基金";
                        break;
                }
                switch (funddataBean.getRisk()) {
                    case 1:
                        detail += " 低风险";
                        break;
                    case 2:
                        detail += " 高风险";
                        break;
                    case 3:
                        detail += " 较高风险";
                        break;
                }
                helper.setText(R.id.item_detail, detail);
                break;
        }
    }
}
