/*
 * Adapts DiscountBean rows into section entries: one constructor makes a header row carrying its
 * text, the other wraps a single DiscountBean item.
 */
package com.jc.xyk.entity;

import com.chad.library.adapter.base.entity.SectionEntity;

public class DiscountSectionBean extends SectionEntity<DiscountBean> {

    public DiscountSectionBean(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public DiscountSectionBean(DiscountBean discountBean) {
        super(discountBean);
    }
}
