/*
 * Supplies the cells of the flagship grid from a list of FlagshipGridBean and picks a layout for
 * each cell by its type. Title cells show a drawable, and product cells show an image loaded by
 * URL, a struck-through original price, the current price and a name. A tap on a title is routed
 * by position: 0 opens CollectActivity and 3 opens JewelryActivity, which are the positions where
 * FinancialMultipleItemAdapter places its title cells. A tap on a product opens its detail URL in
 * WebActivity.
 */
package com.jc.xyk.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jc.model_common.util.GlideUtil;
import com.jc.xyk.R;
import com.jc.xyk.activity.CollectActivity;
import com.jc.xyk.activity.JewelryActivity;
import com.jc.xyk.entity.FlagshipGridBean;
import com.jc.xyk.ui.other.WebActivity;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class FlagshiopGridAdapter extends BaseAdapter {

    Context context;
    /**
     * Cells in display order, held by reference; a cell's position in the grid is its index in
     * this list.
     */
    List<FlagshipGridBean> list;

    public FlagshiopGridAdapter(Context context, List<FlagshipGridBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The bean's own type code decides which branch getView takes for this position.
        return list.get(position).getItemType();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        switch (getItemViewType(position)) {
            case FlagshipGridBean.TITLE:
                // A fresh view is inflated on every call, and the convertView passed in is
                // replaced rather than reused.
                convertView = LayoutInflater.from(context).inflate(R.layout.flagship_grid_title_item, null);
                ImageView img_item = (ImageView) convertView.findViewById(R.id.img_item);
                img_item.setBackgroundResource(list.get(position).getImage());
                img_item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A title at any position other than 0 or 3 does nothing when tapped.
                        switch (position) {
                            case 0:
                                Intent intent = new Intent(context, CollectActivity.class);
                                context.startActivity(intent);
                                break;
                            case 3:
                                Intent intent1 = new Intent(context, JewelryActivity.class);
                                context.startActivity(intent1);
                                break;
                        }
                    }
                });
                break;
            case FlagshipGridBean.PRODUCT:
                convertView = LayoutInflater.from(context).inflate(R.layout.flagship_grid_product_item, null);
                RoundedImageView imageView = (RoundedImageView)convertView.findViewById(R.id.img_item);
                GlideUtil.loadNormal(context, list.get(position).getBean().getImgurl(), imageView);
                TextView oldText = (TextView) convertView.findViewById(R.id.item_old_money);
                TextView nowText = (TextView) convertView.findViewById(R.id.item_money);
                TextView name = (TextView) convertView.findViewById(R.id.item_name);
                // ORs in the strike-through flag, so the original price is drawn crossed out and
                // the paint's other flags are kept.
                oldText.getPaint().setFlags(oldText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中划线
                oldText.setText(list.get(position).getBean().getOriginalprice());
                nowText.setText(list.get(position).getBean().getNowprice());
                name.setText(list.get(position).getBean().getName());
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        WebActivity.StartActivity(context, list.get(position).getBean().getDetailurl(), "详情");
                    }
                });
                break;
        }
        return convertView;
    }

}
