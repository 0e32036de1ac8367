/*
 * Request for one student's growth labels; its only constructor requires the student id.
 */
package com.alvolio.teacher.modules.main.vo;

import com.alvolio.teacher.base.BaseRequest;

public class GrowLabelRequest extends BaseRequest {
    public int student_id;     //学生id

    public GrowLabelRequest(int id) {
        student_id = id;
    }
}
