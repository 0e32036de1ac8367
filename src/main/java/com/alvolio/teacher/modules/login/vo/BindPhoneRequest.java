/*
 * Request fields for binding a phone number: the number and its verification code.
 */
package com.alvolio.teacher.modules.login.vo;

import com.alvolio.teacher.base.BaseRequest;

/**
 * @description: 绑定手机号
 */
public class BindPhoneRequest extends BaseRequest {

    public String code;
    public String phone;
}
