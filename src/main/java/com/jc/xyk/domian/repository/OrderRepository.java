/*
 * Builds an OrderService from the inherited network client; the field is public and not final.
 */
package com.jc.xyk.domian.repository;

import com.jc.model_common.base.BaseRepository;
import com.jc.xyk.domian.remote.api.OrderService;

public class OrderRepository extends BaseRepository {
    public OrderService mOrderService = getNetClient().create(OrderService.class);
}
