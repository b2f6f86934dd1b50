package com.jc.xyk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jc.xyk.R;
import com.jc.xyk.entity.ShopGridBean;

import java.util.List;

/**
 * One page of a paged category grid: the items pageIndex*pageSize up to the next page (or the end
 * of the list). Positions are relative to the page.
 */
public class GridViewAdapter extends BaseAdapter {

    Context context;
    List<ShopGridBean> list;
    int pageIndex;
    int pageSize;

    public GridViewAdapter(Context context, List<ShopGridBean> all, int pageIndex, int pageSize) {
        this.context = context;
        this.list = all;
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
    }

    @Override
    public int getCount() {
        return Math.max(0, Math.min(pageSize, list.size() - pageIndex * pageSize));
    }

    @Override
    public Object getItem(int position) {
        return list.get(position + pageIndex * pageSize);
    }

    @Override
    public long getItemId(int position) {
        return position + pageIndex * pageSize;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh cell each time, so an icon from another item never carries over.
        convertView = LayoutInflater.from(context).inflate(R.layout.gridview_item, parent, false);
        ShopGridBean bean = (ShopGridBean) getItem(position);
        ((TextView) convertView.findViewById(R.id.txt_item)).setText(bean.getMenutitle());
        // Icons from the server carry no local resource; the placeholder background stays then.
        if (bean.getMenuiconsrc() != 0) {
            ((ImageView) convertView.findViewById(R.id.img_item)).setBackgroundResource(bean.getMenuiconsrc());
        }
        return convertView;
    }
}
