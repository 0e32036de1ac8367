/*
 * Declares the one call a presenter offers for loading a specified practice from its request.
 */
package com.alvolio.teacher.modules.practice.presenter;

import com.alvolio.teacher.modules.practice.vo.request.LoadSpecifiedPracticeRequest;

public interface IPracticeSepecifiedPresenter {
    void loadSpecifiedPractice(LoadSpecifiedPracticeRequest loadSpecifiedPracticeRequest);
}
