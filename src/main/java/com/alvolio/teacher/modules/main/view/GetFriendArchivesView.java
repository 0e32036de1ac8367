/*
 * Callback pair for fetching linked student archives: a parsed NewStudentArchivesResponse, or a
 * bare error notice.
 */
package com.alvolio.teacher.modules.main.view;

import com.alvolio.teacher.base.IBaseView;
import com.alvolio.teacher.modules.main.vo.NewStudentArchivesResponse;

/**
 * Description: 获取关联学生档案
 */
public interface GetFriendArchivesView extends IBaseView{
    void getArchivesCallBack(NewStudentArchivesResponse mResult);
    void getArchivesCallBackError();
}
