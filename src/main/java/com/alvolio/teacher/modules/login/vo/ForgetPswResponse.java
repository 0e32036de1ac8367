/*
 * Subclass of BaseResponse that declares no members, so only inherited ones apply.
 */
package com.alvolio.teacher.modules.login.vo;

import com.alvolio.teacher.base.BaseResponse;

public class ForgetPswResponse extends BaseResponse {

}
