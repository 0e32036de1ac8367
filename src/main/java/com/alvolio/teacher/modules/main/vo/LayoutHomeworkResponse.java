/*
 * Homework assignment response that extends the plain base response and adds no fields.
 */
package com.alvolio.teacher.modules.main.vo;

import com.alvolio.teacher.base.BaseResponse;

public class LayoutHomeworkResponse extends BaseResponse {
    /**
     * {"data":{"ok":true},"msg":"布置成功","error_code":0}
     */
}
