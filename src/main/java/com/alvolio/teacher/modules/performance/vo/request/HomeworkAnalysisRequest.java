/*
 * Request body for a homework analysis. The three-argument constructor sets record, student and
 * type. No constructor sets homework_id, so it stays 0 unless assigned directly.
 */
package com.alvolio.teacher.modules.performance.vo.request;

import com.alvolio.teacher.base.BaseRequest;


public class HomeworkAnalysisRequest extends BaseRequest {
    public HomeworkAnalysisRequest(){

    }
    public HomeworkAnalysisRequest(int record_id, int student_id, int type) {
        this.record_id = record_id;
        this.student_id = student_id;
        this.type = type;
    }


    public int record_id;
    public int student_id;
    public int type;
    public int homework_id;

}
