/*
 * Paged request for information messages, starting at page 1.
 */
package com.alvolio.teacher.modules.main.vo;

import com.alvolio.teacher.base.BaseRequest;

public class GetInformationMessageRequest extends BaseRequest {
    public int page = 1;
}
