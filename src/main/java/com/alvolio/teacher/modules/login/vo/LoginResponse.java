/*
 * Login response; all teacher details arrive in the single data field as a LoginInfo.
 */
package com.alvolio.teacher.modules.login.vo;

import com.alvolio.teacher.base.BaseResponse;
import com.alvolio.teacher.modules.login.model.LoginInfo;

/**
 * @description: 登录返回bean，data 是教师信息
 */
public class LoginResponse extends BaseResponse {

    public LoginInfo data;
}
