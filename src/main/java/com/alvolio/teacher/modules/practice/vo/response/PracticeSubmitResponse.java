package com.alvolio.teacher.modules.practice.vo.response;

import com.alvolio.teacher.base.CallbackBaseResponse;

/**
 * 试卷提交
 *
 */
public class PracticeSubmitResponse extends CallbackBaseResponse {
}
