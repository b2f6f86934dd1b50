/*
 * Exposes the life page's banner and recommendation data as string streams, each taken from the
 * life repository and passed through the shared response filter.
 */
package com.jc.xyk.ui.life.viewmodel;

import com.jc.xyk.base.PageViewModel;
import com.jc.xyk.extraction.ResponseUtil;

import io.reactivex.Observable;

public class LifePageViewModel extends PageViewModel {
    public LifePageViewModel(){

    }

    public Observable<String> getLifeBanner(){
        return ResponseUtil.getInstance().filter(getLifeRepository().getLifeBanner());
    }

    public Observable<String> getLifeRecommend(){
        return ResponseUtil.getInstance().filter(getLifeRepository().getLifeRecommend());
    }

}
