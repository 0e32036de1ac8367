/*
 * Parsed reply for all questions of a simulation, nested under two integer keys in insertion
 * order. It has the same shape as the homework all-question reply.
 */
package com.alvolio.teacher.modules.performance.vo.response;

import com.alvolio.teacher.base.CallbackBaseResponse;
import com.alvolio.teacher.modules.practice.beans.PracticeBean;

import java.util.ArrayList;
import java.util.LinkedHashMap;


public class SimulationAllQuestionAnalyzeResponse extends CallbackBaseResponse {

    public LinkedHashMap<Integer,LinkedHashMap<Integer,ArrayList<PracticeBean>>> data;

}
