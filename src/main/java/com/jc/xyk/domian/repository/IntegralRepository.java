/*
 * Builds an IntegralService from getNetClient after the BaseRepository constructor has run, once
 * per repository instance.
 */
package com.jc.xyk.domian.repository;

import com.jc.model_common.base.BaseRepository;
import com.jc.xyk.domian.remote.api.IntegralService;

public class IntegralRepository extends BaseRepository {
    public IntegralService mIntegralService = getNetClient().create(IntegralService.class);
}
