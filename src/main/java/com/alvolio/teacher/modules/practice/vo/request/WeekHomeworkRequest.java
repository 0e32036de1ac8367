/*
 * Carries a weekly homework submission identified by three int ids (homework, record and week
 * record) plus the result string.
 */
package com.alvolio.teacher.modules.practice.vo.request;

import com.alvolio.teacher.base.BaseRequest;

public class WeekHomeworkRequest extends BaseRequest{//周作业提交

    public int homework_id;
    public int homework_record_id;
    public int homework_record_week_id;
    public String result;

    /**
     * The only constructor, so every instance has all four fields set.
     */
    public WeekHomeworkRequest(int homework_id, int homework_record_id, int homework_record_week_id, String result) {
        this.homework_id = homework_id;
        this.homework_record_id = homework_record_id;
        this.homework_record_week_id = homework_record_week_id;
        this.result = result;
    }
}
