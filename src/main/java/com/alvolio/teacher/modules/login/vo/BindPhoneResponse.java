/*
 * Subclass of BaseResponse that adds no fields or methods of its own.
 */
package com.alvolio.teacher.modules.login.vo;

import com.alvolio.teacher.base.BaseResponse;

public class BindPhoneResponse extends BaseResponse {

}
