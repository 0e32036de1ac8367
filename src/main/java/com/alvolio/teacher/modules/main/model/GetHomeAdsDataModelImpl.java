/*
 * Loads home-page advertisement data from URLs.getAdList by delegating to BaseModel.
 */
package com.alvolio.teacher.modules.main.model;

import com.alvolio.teacher.base.BaseModel;
import com.alvolio.teacher.common.net.TransactionListener;
import com.alvolio.teacher.common.net.URLs;
import com.alvolio.teacher.modules.main.vo.GetHomeAdsDataRequest;

/**
 * 获取首页广告信息
 */

public class GetHomeAdsDataModelImpl extends BaseModel {
    /**
     * Passes vo and listener to get; this class caches nothing, so each call goes to get again.
     */
    public void getHomeAdsData(GetHomeAdsDataRequest vo, TransactionListener listener){
        get(URLs.getAdList,vo,listener);
    }
}
