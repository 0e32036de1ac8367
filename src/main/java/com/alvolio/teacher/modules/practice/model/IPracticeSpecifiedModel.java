/*
 * Declares one call that loads a specified practice for a request and delivers the outcome to a
 * TransactionListener.
 */
package com.alvolio.teacher.modules.practice.model;

import com.alvolio.teacher.common.net.TransactionListener;
import com.alvolio.teacher.modules.practice.vo.request.LoadSpecifiedPracticeRequest;

public interface IPracticeSpecifiedModel {

    void loadSpecifiedPractice(LoadSpecifiedPracticeRequest request, TransactionListener listener);
}
