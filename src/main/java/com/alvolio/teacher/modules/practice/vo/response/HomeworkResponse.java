package com.alvolio.teacher.modules.practice.vo.response;

import com.alvolio.teacher.base.CallbackBaseResponse;

/**
 * 作业返回参数
 *
 */
public class HomeworkResponse extends CallbackBaseResponse {
}
