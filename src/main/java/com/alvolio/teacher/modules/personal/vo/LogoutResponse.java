package com.alvolio.teacher.modules.personal.vo;

import com.alvolio.teacher.base.BaseResponse;

/**
 * 注销响应实体类
 */
public class LogoutResponse extends BaseResponse {

}
