/*
 * Response type with no fields of its own beyond CallbackBaseResponse.
 */
package com.alvolio.teacher.modules.practice.vo.response;

import com.alvolio.teacher.base.CallbackBaseResponse;

public class ExpressPaintAnswerResponse extends CallbackBaseResponse{
}
