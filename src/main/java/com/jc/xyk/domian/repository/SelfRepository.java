/*
 * Creates a SelfService through getNetClient once for every repository instance.
 */
package com.jc.xyk.domian.repository;

import com.jc.model_common.base.BaseRepository;
import com.jc.xyk.domian.remote.api.SelfService;

public class SelfRepository extends BaseRepository{
    public SelfService mSelfService = getNetClient().create(SelfService.class);
}
