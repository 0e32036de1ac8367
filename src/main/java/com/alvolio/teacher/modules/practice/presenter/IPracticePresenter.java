/*
 * Declares the one call a presenter offers for loading practices from a request.
 */
package com.alvolio.teacher.modules.practice.presenter;

import com.alvolio.teacher.modules.practice.vo.request.LoadPracticesRequest;

public interface IPracticePresenter {
    void loadPractices(LoadPracticesRequest loadPracticesRequest);
}
