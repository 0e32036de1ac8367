/*
 * Parsed reply listing all questions of a practice as a flat list of practice questions.
 */
package com.alvolio.teacher.modules.performance.vo.response;

import com.alvolio.teacher.base.CallbackBaseResponse;
import com.alvolio.teacher.modules.practice.beans.PracticeBean;

import java.util.ArrayList;


public class PracticeAllQuestionAnalyzeResponse extends CallbackBaseResponse {

 public ArrayList<PracticeBean> data;
}
