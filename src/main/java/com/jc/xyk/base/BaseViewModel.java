/*
 * Gives view models lazy access to the remote API services: each getter creates its repository on
 * the first call, keeps it in a field, and returns that repository's service. Later calls on the
 * same view model reuse the stored repository, so they return the service held by that one
 * instance. The five repositories are independent, and only those whose getter is called are ever
 * created.
 */
package com.jc.xyk.base;

import android.arch.lifecycle.ViewModel;

import com.jc.xyk.domian.remote.api.IntegralService;
import com.jc.xyk.domian.remote.api.LifeService;
import com.jc.xyk.domian.remote.api.OrderService;
import com.jc.xyk.domian.remote.api.SelfService;
import com.jc.xyk.domian.remote.api.ShopsService;
import com.jc.xyk.domian.repository.IntegralRepository;
import com.jc.xyk.domian.repository.LifeRepository;
import com.jc.xyk.domian.repository.OrderRepository;
import com.jc.xyk.domian.repository.SelfRepository;
import com.jc.xyk.domian.repository.ShopRepository;

public class BaseViewModel extends ViewModel {

    ShopRepository mShopRepository;

    OrderRepository mOrderRepository;

    SelfRepository mSelfRepository;

    IntegralRepository mIntegralRepository;

    LifeRepository mLifeRepository;


    public ShopsService getShopRepository() {
        // The null check makes only the first call create the repository; nothing here ever resets
        // the field.
        if (mShopRepository == null) mShopRepository = new ShopRepository();
        return mShopRepository.mShopsService;
    }


    public OrderService getOrderRepository() {
        if (mOrderRepository == null) mOrderRepository = new OrderRepository();
        return mOrderRepository.mOrderService;
    }


    public SelfService getSelfRepository() {
        if (mSelfRepository == null) mSelfRepository = new SelfRepository();
        return mSelfRepository.mSelfService;
    }


    public IntegralService getIntegralRepository() {
        if (mIntegralRepository == null) mIntegralRepository = new IntegralRepository();
        return mIntegralRepository.mIntegralService;
    }


    public LifeService getLifeRepository() {
        if (mLifeRepository == null) mLifeRepository = new LifeRepository();
        return mLifeRepository.mLifeService;
    }


}
