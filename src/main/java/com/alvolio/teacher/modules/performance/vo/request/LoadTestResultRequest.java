/*
 * Request body for loading a student's test results one page at a time. exam_type arrives as text
 * and is stored as an int. No constructor sets time.
 */
package com.alvolio.teacher.modules.performance.vo.request;

import com.alvolio.teacher.base.BaseRequest;
import com.alvolio.teacher.utils.StringUtils;


public class LoadTestResultRequest extends BaseRequest {

    public LoadTestResultRequest(int student_id, int type, int page, String exam_type) {
        this.student_id = student_id;
        this.type = type;
        this.page = page;
        // When StringUtils reports the text empty, exam_type keeps its default 0. Otherwise
        // parseInt converts it, for example "3" becomes 3, and non-numeric text throws
        // NumberFormatException.
        if(!StringUtils.isEmpty(exam_type)){
            this.exam_type = Integer.parseInt(exam_type);
        }
    }

    public LoadTestResultRequest() {
    }

    public int student_id;
    public int type;
    public int page;
    public int exam_type;
    public int time;
}
