package com.mitatro.commonlibrary.view.helper.presenter

import android.view.View

/**
 * item 点击事件
 */
interface ItemClickPresenter<in T> {
    /**
     * 点击事件
     * @param v 点击的View
     * @param item 数据
     */
    fun onItemClick(v: View? = null, item: T)
}
