/*
 * Shows the finance tab as a one-column RecyclerView whose header is an eight-cell shortcut grid
 * and whose body is built from a single server response. initView only sets up the RecyclerView,
 * and lazyLoad triggers getData. getData posts to the finance endpoint, parses the reply into
 * FinancialBean, flattens it into typed FinancialMultipleBean rows and installs a new adapter with
 * the grid header attached. The header is inflated and wired on each successful load, since
 * getHeadView is called only from that success callback.
 */
package com.jc.xyk.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.jc.model_common.base.Api;
import com.jc.xyk.R;
import com.jc.xyk.activity.CreditLoanActivity;
import com.jc.xyk.activity.FundActivity;
import com.jc.xyk.activity.MetalStoreActivity;
import com.jc.xyk.activity.PersonalManageMoneyActivity;
import com.jc.xyk.adapter.FinancialMultipleItemAdapter;
import com.jc.xyk.api.MyCallback;
import com.jc.xyk.base.BaseFragment;
import com.jc.xyk.entity.CodeBean;
import com.jc.xyk.entity.FinancialBean;
import com.jc.xyk.entity.FinancialMultipleBean;
import com.jc.xyk.entity.HomeGridBean;
import com.jc.xyk.ui.other.WebActivity;
import com.jc.xyk.util.JsonUtil;
import com.jc.xyk.util.ToastUtil;
import com.lzy.okgo.OkGo;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 理财页面
 */
public class FinancialFragment extends BaseFragment {
    /**
     * Row models rebuilt from scratch on every successful fetch and passed to each new adapter.
     */
    List<FinancialMultipleBean> list = new ArrayList<>();
    RecyclerView recyclerView;
    GridView gridView;

    /**
     * Header grid labels, paired by index with imgs and with the cases of the click switch; all
     * three must keep the same order, and both arrays need at least eight entries because
     * getHeadView reads indexes 0 to 7.
     */
    String[] strings = {"理财业务", "邮贷宝", "基金业务", "国债", "贵金属", "资管计划", "代理保险", "大额存单"};
    int[] imgs = {R.drawable.financial_loans_grid_1, R.drawable.financial_loans_grid_2
            , R.drawable.financial_loans_grid_3, R.drawable.financial_loans_grid_4,
            R.drawable.financial_loans_grid_5, R.drawable.financial_loans_grid_6,
            R.drawable.financial_loans_grid_7, R.drawable.financial_loans_grid_8};

    public static FinancialFragment newInstance() {
        FinancialFragment fragment = new FinancialFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        // A GridLayoutManager with span count 1 lays the rows out in a single column.
        recyclerView.setLayoutManager(new GridLayoutManager(mActivity, 1));

    }

    @Override
    protected void lazyLoad() {
        getData();

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_financial;
    }


    private View getHeadView() {
        // Inflated against the RecyclerView's parent only for layout params, with attachToRoot
        // false, because the adapter adds it as a header.
        View view=getLayoutInflater().inflate(R.layout.financial_head, (ViewGroup) recyclerView.getParent(),false);
        gridView=(GridView)view.findViewById(R.id.financial_grid);


        List<HomeGridBean> mGridData = new ArrayList<>();
        // The fixed bound 8 matches strings and imgs; the drawable id is stored in the item's id
        // field and later applied as the image background.
        for (int i=0;i<8;i++) {
            HomeGridBean item = new HomeGridBean();
            item.setName(strings[i]);
            item.setId(imgs[i]);
            mGridData.add(item);
        }
        gridView.setAdapter(new CommonAdapter<HomeGridBean>(mActivity, R.layout.home_grid_item, mGridData) {
            @Override
            protected void convert(ViewHolder holder, HomeGridBean item, final int position) {
                holder.setText(R.id.txt_item, item.getName());
                holder.setBackgroundRes(R.id.img_item,item.getId());
                holder.setOnClickListener(R.id.img_item, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (position){
                            case 0:

                                Intent intent = new Intent(mActivity, PersonalManageMoneyActivity.class);
                                startActivity(intent);

                                break;
                            case 1:
                                Intent intent1 = new Intent(mActivity, CreditLoanActivity.class);
                                startActivity(intent1);
                                break;
                            case 2:
                                Intent intent2 = new Intent(mActivity, FundActivity.class);
                                startActivity(intent2);
                                break;
                            // Cases 3, 5, 6 and 7 open the same page/expect address under
                            // Api.base_url, differing only in the title passed.
                            case 3:
                                WebActivity.StartActivity(mActivity, Api.base_url+"page/expect", "国债");
                                break;
                            case 4:
                                Intent intent4 = new Intent(mActivity, MetalStoreActivity.class);
                                startActivity(intent4);
                                break;
                            case 5:
                                WebActivity.StartActivity(mActivity, Api.base_url+"page/expect", "资管计划");

                                break;
                            case 6:
                                WebActivity.StartActivity(mActivity, Api.base_url+"page/expect", "代理保险");

                                break;
                            case 7:
                                WebActivity.StartActivity(mActivity, Api.base_url+"page/expect", "大额存单");

                                break;
                        }
                    }
                });
            }
        });
        setGridViewHeightByChildren(gridView,2);
        return view;
    }

    private void getData(){
        OkGo.post(Api.GetCardFinanceData()).execute(new MyCallback(mActivity) {
            @Override
            public void onSuccess(String response) {
                // Cleared first so a repeated load does not append a second copy of every row.
                list.clear();

                FinancialBean financialBean= JsonUtil.stringToObject(response,FinancialBean.class);

                // Row order: loan title, one LOAN row per loan entry, a FLAGSHIP row with the
                // noble-metal data, a CREDIT row, a SPREAD row only when banner data is non-empty,
                // the fund title, then one FUND row per fund entry. For example 2 loans, no
                // banners and 3 funds give 1+2+1+1+1+3 = 9 rows.
                list.add(new FinancialMultipleBean(FinancialMultipleBean.LOAN_TITLE,1));
                for (int i=0;i<financialBean.getLoaddata().size();i++){
                    list.add(new FinancialMultipleBean(FinancialMultipleBean.LOAN,1, financialBean.getLoaddata().get(i)));
                }
                list.add(new FinancialMultipleBean(FinancialMultipleBean.FLAGSHIP,1, financialBean.getNoblemetaldata()));
                list.add(new FinancialMultipleBean(FinancialMultipleBean.CREDIT, 1));

                if (financialBean.getBannerdata().size()>0){
                    list.add(new FinancialMultipleBean(FinancialMultipleBean.SPREAD, 1, financialBean.getBannerdata()));
                }

                list.add(new FinancialMultipleBean(FinancialMultipleBean.FUND_TITLE, 1));
                for (int i=0;i<financialBean.getFunddata().size();i++){
                    list.add(new FinancialMultipleBean(FinancialMultipleBean.FUND, 1, financialBean.getFunddata().get(i)));
                }

                // A fresh adapter and a freshly inflated header replace the previous ones on each
                // success.
                FinancialMultipleItemAdapter adapter = new FinancialMultipleItemAdapter(mActivity, list);
                adapter.addHeaderView(getHeadView());
                recyclerView.setAdapter(adapter);
            }

            @Override
            public void onFail(CodeBean fail) {
                // On failure the list and any existing adapter are left as they were and only the
                // message is shown.
                ToastUtil.onError(fail.getMsg());
            }
        });
    }
}
