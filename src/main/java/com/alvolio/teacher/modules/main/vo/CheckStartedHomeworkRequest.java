/*
 * Request carrying a single homework id for the started-homework check.
 */
package com.alvolio.teacher.modules.main.vo;

import com.alvolio.teacher.base.BaseRequest;

public class CheckStartedHomeworkRequest extends BaseRequest {
    public int homeworks_id;
}
