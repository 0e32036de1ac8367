/*
 * LayoutHomeworkPresenterImpl calls layoutHomeworkCallback with the parsed response on success and
 * layoutHomeworkError on failure.
 */
package com.alvolio.teacher.modules.main.view;

import com.alvolio.teacher.base.IBaseView;
import com.alvolio.teacher.modules.main.vo.LayoutHomeworkResponse;

public interface ILayoutHomeworkView extends IBaseView {
    void layoutHomeworkCallback(LayoutHomeworkResponse mResult);
    void layoutHomeworkError();
}
