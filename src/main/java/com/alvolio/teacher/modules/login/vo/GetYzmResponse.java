/*
 * Response for requesting a verification code; its data is one plain string.
 */
package com.alvolio.teacher.modules.login.vo;

import com.alvolio.teacher.base.BaseResponse;

/**
 * @description: 获取验证码返回bean
 */
public class GetYzmResponse extends BaseResponse {

    public String data;
}
