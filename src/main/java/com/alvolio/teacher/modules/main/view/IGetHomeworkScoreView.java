/*
 * Callback pair for the homework score request: the parsed response on success, or an error
 * without details.
 */
package com.alvolio.teacher.modules.main.view;

import com.alvolio.teacher.base.IBaseView;
import com.alvolio.teacher.modules.main.vo.GetHomeworkScoreResponse;

public interface IGetHomeworkScoreView extends IBaseView {
    void getHomeworkScoreCallback(GetHomeworkScoreResponse mResult);
    void getHomeworkScoreError();
}
