/*
 * Request that names one exam by id for deletion.
 */
package com.alvolio.teacher.modules.main.vo;

import com.alvolio.teacher.base.BaseRequest;

public class DelExamRequest extends BaseRequest {
    public int id;
}
