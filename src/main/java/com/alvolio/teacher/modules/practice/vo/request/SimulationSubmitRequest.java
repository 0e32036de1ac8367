/*
 * Carries a mock exam submission: int student id, int paper id and result string; the no-arg
 * constructor leaves the ids 0 and result null.
 */
package com.alvolio.teacher.modules.practice.vo.request;

import com.alvolio.teacher.base.BaseRequest;

/**
 * 模拟考试提交
 *
 */
public class SimulationSubmitRequest extends BaseRequest {
    public int student_id;
    public int paper_id;
    public String result;

    public SimulationSubmitRequest(int student_id, int paper_id, String result) {
        this.student_id = student_id;
        this.paper_id = paper_id;
        this.result = result;
    }

    public SimulationSubmitRequest() {
    }
}
