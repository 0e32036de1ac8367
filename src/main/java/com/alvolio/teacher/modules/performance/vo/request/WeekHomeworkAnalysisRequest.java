/*
 * Request body identifying one week of a homework record, by homework, record and week ids plus a
 * type.
 */
package com.alvolio.teacher.modules.performance.vo.request;

import com.alvolio.teacher.base.BaseRequest;


public class WeekHomeworkAnalysisRequest extends BaseRequest {
    /**
     * The argument order differs from the field order. The record id comes before the week id
     * here, so callers must pass homework, record, week, then type.
     */
    public WeekHomeworkAnalysisRequest(int homework_id, int homework_record_id, int homework_record_week_id, int type) {
        this.homework_id = homework_id;
        this.homework_record_id = homework_record_id;
        this.homework_record_week_id = homework_record_week_id;
        this.type = type;
    }


    public int homework_id;
    public int homework_record_week_id;
    public int homework_record_id;
    public int type;

}
