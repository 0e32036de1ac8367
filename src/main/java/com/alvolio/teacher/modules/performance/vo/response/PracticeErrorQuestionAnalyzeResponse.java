/*
 * Parsed reply holding a flat list of practice questions. The homework error reply and the view's
 * all-question callback reuse this shape.
 */
package com.alvolio.teacher.modules.performance.vo.response;

import com.alvolio.teacher.base.CallbackBaseResponse;
import com.alvolio.teacher.modules.practice.beans.PracticeBean;

import java.util.ArrayList;


public class PracticeErrorQuestionAnalyzeResponse extends CallbackBaseResponse {

    public ArrayList<PracticeBean> data;

}
