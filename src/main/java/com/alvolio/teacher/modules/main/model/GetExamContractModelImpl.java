/*
 * Retrieves class exam data from the URLs.GETEXAMCONTRACT endpoint through BaseModel and keeps no
 * state.
 */
package com.alvolio.teacher.modules.main.model;

import com.alvolio.teacher.base.BaseModel;
import com.alvolio.teacher.common.net.TransactionListener;
import com.alvolio.teacher.common.net.URLs;
import com.alvolio.teacher.modules.main.vo.GetExamContractRequest;

/**
 * 该班级考试详情
 */

public class GetExamContractModelImpl extends BaseModel {
    /**
     * Passes vo and listener straight to get; no checks happen here, so the caller must fill in
     * vo.
     */
    public void getExamContractData(GetExamContractRequest vo, TransactionListener listener){
        get(URLs.GETEXAMCONTRACT,vo,listener);
    }
}
