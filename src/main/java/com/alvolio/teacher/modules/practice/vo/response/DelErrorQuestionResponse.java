package com.alvolio.teacher.modules.practice.vo.response;

import com.alvolio.teacher.base.CallbackBaseResponse;

/**
 * 删除错题回调
 */
public class DelErrorQuestionResponse extends CallbackBaseResponse {
}
