/*
 * Exposes a ShopsService created through getNetClient when the repository is instantiated.
 */
package com.jc.xyk.domian.repository;

import com.jc.model_common.base.BaseRepository;
import com.jc.xyk.domian.remote.api.ShopsService;

public class ShopRepository extends BaseRepository {
    public ShopsService mShopsService = getNetClient().create(ShopsService.class);
}
