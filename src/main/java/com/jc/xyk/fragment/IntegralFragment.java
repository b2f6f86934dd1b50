/*
 * Shows the points-mall tab: a one-column RecyclerView whose header holds an image banner and a
 * three-cell shortcut grid, and whose rows start as two fixed six-cell module blocks. initView
 * builds those module rows, creates the adapter and attaches the header. While building that
 * header, getHeadView also posts the mall-ad request; its success callback fills the banner and
 * appends further rows to the same list before notifying the adapter. lazyLoad does nothing, so
 * all loading starts during initView.
 */
package com.jc.xyk.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jc.model_common.base.Api;
import com.jc.xyk.R;
import com.jc.xyk.activity.IntegralGainActivity;
import com.jc.xyk.adapter.IntergralMultipleItemAdapter;
import com.jc.xyk.api.GlideImageLoader;
import com.jc.xyk.api.MyCallback;
import com.jc.xyk.app.MApplication;
import com.jc.xyk.base.BaseFragment;
import com.jc.xyk.entity.CodeBean;
import com.jc.xyk.entity.HomeGridBean;
import com.jc.xyk.entity.IntegralBannerBean;
import com.jc.xyk.entity.IntegralMultipleBean;
import com.jc.xyk.ui.other.WebActivity;
import com.jc.xyk.ui.self.MyIntegralActivity;
import com.jc.xyk.util.JsonUtil;
import com.jc.xyk.util.ToastUtil;
import com.lzy.okgo.OkGo;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 积分页面
 */
public class IntegralFragment extends BaseFragment {
    private RecyclerView recyclerView;
    private GridView gridView;
    private IntergralMultipleItemAdapter adapter;
    /**
     * Shared between the adapter and the ad request callback: module rows are added in initView,
     * and the 200 row and the ad rows are appended when the response arrives.
     */
    List<IntegralMultipleBean> list;

    /**
     * Set only when the ad response succeeds; both banner click listeners read it at click time.
     */
    IntegralBannerBean bannerBean;

    /**
     * Each module block takes a label array, a matching type-code array and an image array, paired
     * by index and each of length six.
     */
    String[] module_strings_one = {"1000分以下", "1000-10000分", "10000以上", "热门产品","新品专区","高端专区"};
    String[] module_strings_two = {"美食", "视频娱乐", "购物","旅游/出行","健康管理","运动休闲"};

    String[] module_type_one = {"r0", "r1", "r2","r3","r4","r5"};
    String[] module_type_two = {"c0", "c1", "c2","c3","c4","c5"};

    int[] module_ints_one = {R.drawable.integral_grid1_1, R.drawable.integral_grid1_2, R.drawable.integral_grid1_3
            ,R.drawable.integral_grid1_4,R.drawable.integral_grid1_5,R.drawable.integral_grid1_6};
    int[] module_ints_two = {R.drawable.integral_grid2_1, R.drawable.integral_grid2_2, R.drawable.integral_grid2_3
            ,R.drawable.integral_grid2_4,R.drawable.integral_grid2_5,R.drawable.integral_grid2_6};

    /**
     * ints and strings feed the three-cell header grid by index.
     */
    int[] ints={R.drawable.integral_icon_1,R.drawable.integral_icon_2,R.drawable.integral_icon_3};

    private String[] strings={"我的积分","积分转帐","赚积分"};

    public static IntegralFragment newInstance() {
        IntegralFragment fragment = new IntegralFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    @SuppressLint("ResourceType")
    protected void initView(View view, Bundle savedInstanceState) {
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        list = new ArrayList<>();

        list.add(new IntegralMultipleBean(1, 1, module_strings_one, module_type_one, module_ints_one,
                R.drawable.integral_grid1_icon));
        list.add(new IntegralMultipleBean(1, 1, module_strings_two, module_type_two, module_ints_two,
                R.drawable.integral_grid2_icon));

        adapter = new IntergralMultipleItemAdapter(mActivity, list);
        GridLayoutManager manager = new GridLayoutManager(mActivity, 1);
        recyclerView.setLayoutManager(manager);

        adapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
                return list.get(position).getSpanSize();
            }
        });

        // adapter is assigned above before getHeadView runs, which matters because the ad callback
        // started inside getHeadView calls adapter.notifyDataSetChanged().
        adapter.addHeaderView(getHeadView());

        recyclerView.setAdapter(adapter);


    }

    /**
     * Empty: this fragment's loading is started from getHeadView during initView.
     */
    @Override
    protected void lazyLoad() {

    }

    private View getHeadView() {
        View view = getLayoutInflater().inflate(R.layout.integral_head, (ViewGroup) recyclerView.getParent(), false);
        final Banner banner = (Banner) view.findViewById(R.id.banner);
        banner.setImageLoader(new GlideImageLoader());

        // The request is sent while the header is being built; the banner has no images until
        // onSuccess sets them and calls start.
        OkGo.post(Api.GetPointMallad()).execute(new MyCallback(mActivity) {
            @Override
            public void onSuccess(String response) {
                bannerBean= JsonUtil.stringToObject(response,IntegralBannerBean.class);

                List<String> images = new ArrayList<>();

                // Image URLs are collected in bannerdata order, so a click position maps back to
                // the same bannerdata entry for its detail URL.
                for (int i=0;i<bannerBean.getBannerdata().size();i++){
                    images.add(bannerBean.getBannerdata().get(i).getImgurl());
                }

                banner.setImages(images);

                banner.setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        WebActivity.StartActivity(mActivity, bannerBean.getBannerdata().get(position).getDetailurl(),"详情");
                    }
                });
                banner.start();

                // Rows appended after the two module blocks: one row of type 200, then one type-2
                // row per addata entry carrying its image and detail URLs. With 3 ads the list
                // grows from 2 to 6 rows before notifyDataSetChanged redraws it.
                list.add(new IntegralMultipleBean(200, 1));


                for (int i=0;i<bannerBean.getAddata().size();i++){
                    list.add(new IntegralMultipleBean(2, 1, bannerBean.getAddata().get(i).getImgurl(),bannerBean.getAddata().get(i).getDetailurl()));
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(CodeBean fail) {
                ToastUtil.onError(fail.getMsg());
            }
        });

        // Registered when the header is built, before any response arrives; the success callback
        // later replaces it with a listener that runs the same code.
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {

                    WebActivity.StartActivity(mActivity, bannerBean.getBannerdata().get(position).getDetailurl(),"详情");
            }
        });

        gridView=(GridView)view.findViewById(R.id.integral_grid);
        List<HomeGridBean> mGridData = new ArrayList<>();
        for (int i=0;i<3;i++) {
            HomeGridBean item = new HomeGridBean();
            item.setName(strings[i]);
            item.setId(ints[i]);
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
                        // Cases 0 and 1 both hand a MyIntegralActivity intent to
                        // MApplication.APP.starActivityOnLogin, while case 2 starts
                        // IntegralGainActivity directly.
                        switch (position){
                            case 0:
                                MApplication.APP.starActivityOnLogin(new Intent(mActivity, MyIntegralActivity.class));
                                break;
                            case 1:
                                MApplication.APP.starActivityOnLogin(new Intent(mActivity, MyIntegralActivity.class));
                                break;
                            case 2:
                                Intent intent = new Intent(mActivity,IntegralGainActivity.class);
                                startActivity(intent);
                                break;
                        }

                    }
                });
            }
        });
        setGridViewHeightByChildren(gridView,1);
        return view;
    }
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_integral;
    }

}
