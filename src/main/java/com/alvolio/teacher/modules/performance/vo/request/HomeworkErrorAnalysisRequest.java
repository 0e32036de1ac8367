/*
 * Request body for analysing homework questions, which can narrow to one question through qid,
 * sent with ctype. As in the broader homework request, neither constructor sets homework_id, so it
 * stays 0 unless assigned.
 */
package com.alvolio.teacher.modules.performance.vo.request;

import com.alvolio.teacher.base.BaseRequest;


public class HomeworkErrorAnalysisRequest extends BaseRequest {
    public HomeworkErrorAnalysisRequest() {
    }

    public HomeworkErrorAnalysisRequest(int record_id, int student_id, int type, int qid, int ctype) {
        this.record_id = record_id;
        this.student_id = student_id;
        this.type = type;
        this.qid = qid;
        this.ctype = ctype;
    }


    public int record_id;
    public int student_id;
    public int type;
    public int homework_id;
    public int qid;
    public int ctype;


}
