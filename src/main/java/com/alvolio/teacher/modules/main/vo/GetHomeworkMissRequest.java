/*
 * Request for the students who missed a homework, keyed by the assigned record id.
 */
package com.alvolio.teacher.modules.main.vo;

import com.alvolio.teacher.base.BaseRequest;

public class GetHomeworkMissRequest extends BaseRequest {
    public int record_id;
}
