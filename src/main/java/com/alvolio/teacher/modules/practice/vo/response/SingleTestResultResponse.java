/*
 * Response for a single test; data holds an int score and a correct value kept as a string.
 */
package com.alvolio.teacher.modules.practice.vo.response;

import com.alvolio.teacher.base.CallbackBaseResponse;

/**
 * 单项测试结果返回参数
 */
public class SingleTestResultResponse extends CallbackBaseResponse {
    public Data data;

    public static class Data {
        public int score;
        public String correct;
    }
}
