/*
 * Holds one homework submission: an int school id, string homework and record ids, and the result
 * string.
 */
package com.alvolio.teacher.modules.practice.vo.request;

import com.alvolio.teacher.base.BaseRequest;

/**
 * 作业提交
 *
 */
public class HomeworkRequest extends BaseRequest {
    public int school_id;
    public String homework_id;
    public String homework_record_id;
    public String result;

    /**
     * The only constructor, so all four fields are set on every instance.
     */
    public HomeworkRequest(int school_id, String homework_id, String homework_record_id, String result) {
        this.school_id = school_id;
        this.homework_id = homework_id;
        this.homework_record_id = homework_record_id;
        this.result = result;
    }
}
