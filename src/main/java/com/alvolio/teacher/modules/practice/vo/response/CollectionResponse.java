package com.alvolio.teacher.modules.practice.vo.response;

import com.alvolio.teacher.base.CallbackBaseResponse;

/**
 * 收藏题目回调
 */
public class CollectionResponse extends CallbackBaseResponse {
}
