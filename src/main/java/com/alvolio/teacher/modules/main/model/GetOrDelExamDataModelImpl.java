/*
 * Both fetches and deletes class exams, with each method forwarding its own request type to
 * BaseModel's get under a separate URL constant.
 */
package com.alvolio.teacher.modules.main.model;

import com.alvolio.teacher.base.BaseModel;
import com.alvolio.teacher.common.net.TransactionListener;
import com.alvolio.teacher.common.net.URLs;
import com.alvolio.teacher.modules.main.vo.DelExamRequest;
import com.alvolio.teacher.modules.main.vo.GetExamRequest;

/**
 * 该班级成绩
 */

public class GetOrDelExamDataModelImpl extends BaseModel {
    /**
     * Reads the exam list from URLs.GETEXAMLIST; results reach the caller via listener.
     */
    public void getExamData(GetExamRequest vo, TransactionListener listener){
        get(URLs.GETEXAMLIST,vo,listener);
    }

    /**
     * Deletion also goes through get, using URLs.DELEXAM and the DelExamRequest as given.
     */
    public void delExamData(DelExamRequest vo, TransactionListener listener){
        get(URLs.DELEXAM,vo,listener);
    }
}
