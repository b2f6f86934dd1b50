/*
 * Adds paging state to BaseViewModel: REFRESH drives the refresh indicator and PAGE tracks the
 * current page.
 */
package com.jc.xyk.base;

import android.databinding.Observable;
import android.databinding.ObservableBoolean;
import android.support.v4.widget.SwipeRefreshLayout;

public class PageViewModel extends BaseViewModel {

    //刷新标示
    public ObservableBoolean REFRESH = new ObservableBoolean(false);
    //当前页
    public int PAGE = 1;


    public SwipeRefreshLayout.OnRefreshListener LISTENER = () -> {

    };


    //非首页时刷新标示被置为true则自动隐藏刷新控件
    public void loadDataHidden() {

        REFRESH.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // With PAGE 2, REFRESH.set(true) fires this callback, which sets REFRESH to false;
                // that fires it again, but get() is now false, so it stops.
                if (REFRESH.get()) {
                    if (PAGE > 1) REFRESH.set(false);
                }
            }
        });

    }
}
