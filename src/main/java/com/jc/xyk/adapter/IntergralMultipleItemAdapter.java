/*
 * Binds the points page's mixed list, where type 1 rows hold a six-cell category grid and type 2
 * rows hold one promotional image. Type 200 has a layout registered but no case in convert, so
 * those rows show their layout with no data bound. Grid cells are built from parallel arrays on
 * the bean, and a tap on a cell opens ProductActivity with that cell's name and type.
 */
package com.jc.xyk.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jc.model_common.util.GlideUtil;
import com.jc.xyk.R;
import com.jc.xyk.entity.HomeGridBean;
import com.jc.xyk.entity.IntegralMultipleBean;
import com.jc.xyk.ui.integral.ProductActivity;
import com.jc.xyk.ui.other.WebActivity;
import com.jc.xyk.view.GridView;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class IntergralMultipleItemAdapter extends BaseMultiItemQuickAdapter<IntegralMultipleBean, BaseViewHolder> {
    private Context context;

    /**
     * The numbers 1, 2 and 200 must match the item types that the IntegralMultipleBean elements
     * report, since the base adapter picks the layout by that value.
     */
    public IntergralMultipleItemAdapter(Context context, List data) {
        super(data);
        addItemType(2, R.layout.integral_spread_item);
        addItemType(200, R.layout.integral_spread_title);
        addItemType(1, R.layout.integral_module_item);
        this.context = context;

    }

    @Override
    protected void convert(BaseViewHolder helper, final IntegralMultipleBean Bean) {
        switch (helper.getItemViewType()) {
            case 1:
                GridView gridView = helper.getView(R.id.item_grid);
                // getLeft_icon is used as a drawable resource id for the header image background.
                helper.setBackgroundRes(R.id.item_h1_img, Bean.getLeft_icon());

                List<HomeGridBean> mGridData = new ArrayList<>();
                // Exactly six cells are built, so getStrings and getInts must each have at least
                // six entries; getInts holds drawable resource ids for the cell backgrounds.
                for (int i = 0; i < 6; i++) {
                    HomeGridBean bean = new HomeGridBean();
                    bean.setName(Bean.getStrings()[i]);
                    bean.setId(Bean.getInts()[i]);
                    mGridData.add(bean);
                }
                // A new grid adapter is made on every bind, so the grid shows the Bean from the
                // latest bind.
                gridView.setAdapter(new CommonAdapter<HomeGridBean>(context, R.layout.home_grid_item, mGridData) {
                    @Override
                    protected void convert(ViewHolder holder, final HomeGridBean item,final int position) {
                        holder.setText(R.id.txt_item, item.getName());
                        holder.setBackgroundRes(R.id.img_item, item.getId());
                        holder.setOnClickListener(R.id.img_item, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                // position is the grid cell index, so getType must line up with
                                // getStrings: tapping the third cell passes getStrings()[2] and
                                // getType()[2].
                                ProductActivity.StartActivity(context,item.getName(),Bean.getType()[position]);

                            }
                        });
                    }
                });
                break;
            case 2:
                // getSpread is the image URL and getUrl is the page opened on tap.
                GlideUtil.loadNormal(mContext, Bean.getSpread(), (ImageView) helper.getView(R.id.item_img));

                helper.getView(R.id.item_img).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        WebActivity.StartActivity(mContext, Bean.getUrl(), "详情");
                    }
                });
                break;

        }
    }

}
