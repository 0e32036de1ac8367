/*
 * Request body for a performance analysis. The student, type and record id are all kept as
 * strings, unlike the int ids in the homework requests.
 */
package com.alvolio.teacher.modules.performance.vo.request;

import com.alvolio.teacher.base.BaseRequest;


public class PerformanceAnalysisRequest extends BaseRequest {

    public PerformanceAnalysisRequest(){

    }
    public PerformanceAnalysisRequest(String student_id, String type, String id) {
        this.student_id = student_id;
        this.type = type;
        this.id = id;
    }


    public String student_id;
    public String type;
    public String id;
}
