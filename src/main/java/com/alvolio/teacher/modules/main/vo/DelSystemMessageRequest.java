/*
 * Request that deletes the system messages named in the ids string.
 */
package com.alvolio.teacher.modules.main.vo;

import com.alvolio.teacher.base.BaseRequest;

public class DelSystemMessageRequest extends BaseRequest {
    public String ids;
}
