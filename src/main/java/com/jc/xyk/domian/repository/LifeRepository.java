/*
 * Builds a LifeService from the inherited network client each time a repository is constructed.
 */
package com.jc.xyk.domian.repository;

import com.jc.model_common.base.BaseRepository;
import com.jc.xyk.domian.remote.api.LifeService;

public class LifeRepository extends BaseRepository {
    public LifeService mLifeService = getNetClient().create(LifeService.class);
}
