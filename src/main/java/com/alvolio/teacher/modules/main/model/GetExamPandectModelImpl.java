/*
 * Requests class exam data from the URLs.GETEXAMPANDECT endpoint by delegating to BaseModel.
 */
package com.alvolio.teacher.modules.main.model;

import com.alvolio.teacher.base.BaseModel;
import com.alvolio.teacher.common.net.TransactionListener;
import com.alvolio.teacher.common.net.URLs;
import com.alvolio.teacher.modules.main.vo.GetExamPandectRequest;

/**
 * 该班级考试详情
 */

public class GetExamPandectModelImpl extends BaseModel {
    /**
     * Hands vo and listener unchanged to get; this class does no validation before the call.
     */
    public void getExamPandectData(GetExamPandectRequest vo, TransactionListener listener){
        get(URLs.GETEXAMPANDECT,vo,listener);
    }
}
