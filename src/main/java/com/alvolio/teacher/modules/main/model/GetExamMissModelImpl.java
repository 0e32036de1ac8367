/*
 * Fetches the exam-absence list by sending a GetExamMissRequest through BaseModel's get helper.
 */
package com.alvolio.teacher.modules.main.model;

import com.alvolio.teacher.base.BaseModel;
import com.alvolio.teacher.common.net.TransactionListener;
import com.alvolio.teacher.common.net.URLs;
import com.alvolio.teacher.modules.main.vo.GetExamMissRequest;

/**
 * 考试缺考列表
 */

public class GetExamMissModelImpl extends BaseModel {
    /**
     * Sends vo to URLs.GETEXAMMISS; the void signature leaves listener as the sole channel for the
     * list.
     */
    public void getExamMissData(GetExamMissRequest vo, TransactionListener listener){
        get(URLs.GETEXAMMISS,vo,listener);
    }
}
