/*
 * Submits a new activity by passing a CreatPromotionalRequest through BaseModel, and holds no
 * fields.
 */
package com.alvolio.teacher.modules.main.model;

import com.alvolio.teacher.base.BaseModel;
import com.alvolio.teacher.common.net.TransactionListener;
import com.alvolio.teacher.common.net.URLs;
import com.alvolio.teacher.modules.main.vo.CreatPromotionalRequest;

/**
 * 创建活动
 */

public class CreatPromotionalModelImpl extends BaseModel {
    public void creatPromotional(CreatPromotionalRequest vo, TransactionListener listener){
        // Calls post here, not get as the other models of this package do, with
        // URLs.creatActivity; the outcome reaches callers only via listener.
        post(URLs.creatActivity,vo,listener);
    }
}
