/*
 * Parsed reply for all questions of a homework, nested under two levels of integer keys over lists
 * of practice questions. Each level keeps insertion order.
 */
package com.alvolio.teacher.modules.performance.vo.response;

import com.alvolio.teacher.base.CallbackBaseResponse;
import com.alvolio.teacher.modules.practice.beans.PracticeBean;

import java.util.ArrayList;
import java.util.LinkedHashMap;


public class HomeworkAllAnalysisResponse extends CallbackBaseResponse {

    public LinkedHashMap<Integer,LinkedHashMap<Integer,ArrayList<PracticeBean>>> data;

}
