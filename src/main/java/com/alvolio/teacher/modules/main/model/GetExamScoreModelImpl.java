/*
 * Queries class exam scores at URLs.GETEXAMSCORE through BaseModel's inherited get helper.
 */
package com.alvolio.teacher.modules.main.model;

import com.alvolio.teacher.base.BaseModel;
import com.alvolio.teacher.common.net.TransactionListener;
import com.alvolio.teacher.common.net.URLs;
import com.alvolio.teacher.modules.main.vo.GetExamScoreRequest;

/**
 * 该班级考试详情
 */

public class GetExamScoreModelImpl extends BaseModel {
    /**
     * Forwards vo and listener without changing them; any result must be taken from listener
     * because nothing is returned.
     */
    public void getExamScoreData(GetExamScoreRequest vo, TransactionListener listener){
        get(URLs.GETEXAMSCORE,vo,listener);
    }
}
