/*
 * Loads the class student list by sending a GetStudentRequest to BaseModel's get helper.
 */
package com.alvolio.teacher.modules.main.model;

import com.alvolio.teacher.base.BaseModel;
import com.alvolio.teacher.common.net.TransactionListener;
import com.alvolio.teacher.common.net.URLs;
import com.alvolio.teacher.modules.main.vo.GetStudentRequest;

/**
 * 该班级学生列表
 */

public class GetStudentDataModelImpl extends BaseModel {
    /**
     * Uses URLs.GETSTUDENT; with no return value, student data reaches callers only through
     * listener.
     */
    public void getStudentData(GetStudentRequest vo, TransactionListener listener){
        get(URLs.GETSTUDENT,vo,listener);
    }
}
