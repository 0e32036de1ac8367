package com.alvolio.teacher.modules.login.vo;

import com.alvolio.teacher.base.BaseResponse;

/**
 * @description: 检查验证码返回bean
 */

public class CheckYzmResponse extends BaseResponse {

}
