package com.alvolio.teacher.modules.login.vo;

import com.alvolio.teacher.base.BaseResponse;

/**
 * @description: 注册返回bean
 */
public class RegisteResponse extends BaseResponse {
}
