// Stand-in for the BaseRecyclerViewAdapterHelper library (com.chad.library), written from its
// callers: a row that tells BaseMultiItemQuickAdapter which registered layout it uses.
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
