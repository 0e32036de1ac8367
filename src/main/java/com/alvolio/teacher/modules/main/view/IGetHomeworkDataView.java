/*
 * Three callback pairs one homework view implements, one pair per request: the homework list, the
 * already laid-out homework and a check of started homework. Each pair has a result method that
 * takes the parsed response and a failure method with no arguments, so a caller must choose the
 * pair matching the request it sent.
 */
package com.alvolio.teacher.modules.main.view;

import com.alvolio.teacher.base.IBaseView;
import com.alvolio.teacher.modules.main.vo.CheckStartedHomeworkResponse;
import com.alvolio.teacher.modules.main.vo.GetHomeworkResponse;
import com.alvolio.teacher.modules.main.vo.GetLayoutedHomeworkResponse;

public interface IGetHomeworkDataView extends IBaseView {
    void getHomeworkDataCallback(GetHomeworkResponse mResult);
    void getHomeworkDataError();
    void getLayoutedHomeworkDataCallback(GetLayoutedHomeworkResponse mResult);
    void getLayoutedHomeworkDataError();
    void checkStartedHomeworkDataCallback(CheckStartedHomeworkResponse mResult);
    void checkStartedHomeworkDataError();
}
