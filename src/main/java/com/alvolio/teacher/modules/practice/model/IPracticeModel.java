/*
 * Declares a single call that loads practice questions for a request and reports the outcome
 * through a TransactionListener.
 */
package com.alvolio.teacher.modules.practice.model;

import com.alvolio.teacher.common.net.TransactionListener;
import com.alvolio.teacher.modules.practice.vo.request.LoadPracticesRequest;

public interface IPracticeModel {

    void loadPractices(final LoadPracticesRequest bean, final TransactionListener listener);
}
