/*
 * Callback pair for the homework pandect request: the parsed response on success, or a bare
 * failure notice.
 */
package com.alvolio.teacher.modules.main.view;

import com.alvolio.teacher.base.IBaseView;
import com.alvolio.teacher.modules.main.vo.GetHomeworkPandectResponse;

public interface IGetHomeworkPandectView extends IBaseView {
    void getHomeworkPandectCallback(GetHomeworkPandectResponse mResult);
    void getHomeworkPandectError();
}
