package com.alvolio.teacher.modules.practice.view;

import com.alvolio.teacher.base.IBaseView;
import com.alvolio.teacher.modules.practice.vo.request.LoadSpecifiedPracticeResponse;

/**
 * 练习View
 *
 */
public interface IPracticeView extends IBaseView {
    /**
     * 加载指定的试卷的结果回调
     *
     * @param response 试卷返回的参数
     */
    void loadPracticeCallback(LoadSpecifiedPracticeResponse response);
}
