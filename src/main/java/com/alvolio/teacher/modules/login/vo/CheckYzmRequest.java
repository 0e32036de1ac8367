/*
 * Request to check a verification code for a mobile number; the constructor fills all three
 * fields, and type is passed through exactly as given.
 */
package com.alvolio.teacher.modules.login.vo;

import com.alvolio.teacher.base.BaseRequest;

/**
 * @description: 检查验证码，字段与 GetYzmRequest 相同，另加验证码
 */
public class CheckYzmRequest extends BaseRequest {

    public CheckYzmRequest(String mobile, String code, int type) {
        this.mobile = mobile;
        this.code = code;
        this.type = type;
    }

    public String mobile;
    public String code;
    public int type;
}
