/*
 * Request for the score overview of one exam, identified by id.
 */
package com.alvolio.teacher.modules.main.vo;

import com.alvolio.teacher.base.BaseRequest;

public class GetExamPandectRequest extends BaseRequest {
    public int id;
}
