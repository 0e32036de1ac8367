/*
 * Gets one activity's details from URLs.getActivityDetail by forwarding a
 * GetPromotionalDetailRequest through BaseModel.
 */
package com.alvolio.teacher.modules.main.model;

import com.alvolio.teacher.base.BaseModel;
import com.alvolio.teacher.common.net.TransactionListener;
import com.alvolio.teacher.common.net.URLs;
import com.alvolio.teacher.modules.main.vo.GetPromotionalDetailRequest;

/**
 * 获取活动详情
 */

public class GetPromotionalDetailModelImpl extends BaseModel {
    /**
     * Passes vo and listener unchanged; because it is void, listener is the only source of the
     * details.
     */
    public void getPromotionalDetail(GetPromotionalDetailRequest vo, TransactionListener listener){
        get(URLs.getActivityDetail,vo,listener);
    }
}
