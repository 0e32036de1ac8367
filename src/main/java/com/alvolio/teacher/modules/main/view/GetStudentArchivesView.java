/*
 * Callback pair for fetching a student's archives: a StudentArchiversInfoResponse on success, or
 * an error call with no details.
 */
package com.alvolio.teacher.modules.main.view;

import com.alvolio.teacher.base.IBaseView;
import com.alvolio.teacher.modules.main.vo.StudentArchiversInfoResponse;

/**
 * Description: 获取学生档案
 */
public interface GetStudentArchivesView  extends IBaseView{
    void getStudentArchivesCallBack(StudentArchiversInfoResponse mResult);
    void getStudentArchivesCallBackError();
}
