/*
 * Parameters for loading all practice papers: a string student id, grade, semester and the conf
 * string.
 */
package com.alvolio.teacher.modules.practice.vo.request;

import com.alvolio.teacher.base.BaseRequest;

/**
 * 加载所有试卷json
 *
 */
public class LoadPracticesRequest extends BaseRequest {
    public String student_id;
    public int grade;//年级
    public int semester;//培养周期，阶段
    public String conf;//配置标志

    /**
     * Leaves grade and semester at 0 and both strings null.
     */
    public LoadPracticesRequest() {
    }

    public LoadPracticesRequest(String student_id, int grade, int semester, String conf) {
        this.student_id = student_id;
        this.grade = grade;
        this.semester = semester;
        this.conf = conf;
    }
}
