package com.alvolio.teacher.modules.main.vo;

import com.alvolio.teacher.base.BaseRequest;

/**
 * Record of a homework assigned to one class.
 */
public class GetHomeworkPandectRequest extends BaseRequest {
    /***
     * record_id   int       是   作业班级id
     */
    public int record_id;       //作业班级ID
}
