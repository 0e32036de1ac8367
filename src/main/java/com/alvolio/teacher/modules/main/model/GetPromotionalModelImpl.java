/*
 * Fetches the activity list from URLs.getActivityList through BaseModel's inherited get helper.
 */
package com.alvolio.teacher.modules.main.model;

import com.alvolio.teacher.base.BaseModel;
import com.alvolio.teacher.common.net.TransactionListener;
import com.alvolio.teacher.common.net.URLs;
import com.alvolio.teacher.modules.main.vo.GetPromotionalRequest;

/**
 * 获取活动列表
 */

public class GetPromotionalModelImpl extends BaseModel {
    /**
     * Forwards the GetPromotionalRequest and listener; this class keeps no state between calls.
     */
    public void getPromotional(GetPromotionalRequest vo, TransactionListener listener){
        get(URLs.getActivityList,vo,listener);
    }
}
