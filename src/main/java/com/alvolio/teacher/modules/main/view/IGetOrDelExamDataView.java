/*
 * Two callback pairs on one view, one for fetching exams and one for deleting an exam. Each pair
 * has a result method and a bare failure method.
 */
package com.alvolio.teacher.modules.main.view;

import com.alvolio.teacher.base.IBaseView;
import com.alvolio.teacher.modules.main.vo.DelExamResponse;
import com.alvolio.teacher.modules.main.vo.GetExamResponse;

public interface IGetOrDelExamDataView extends IBaseView {
    void getExamDataCallback(GetExamResponse mResult);
    void getExamDataError();
    void delExamDataCallback(DelExamResponse mResult);
    void delExamDataError();
}
