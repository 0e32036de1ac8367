/*
 * Sends one student's single-test result string; its only constructor requires both values.
 */
package com.alvolio.teacher.modules.practice.vo.request;

import com.alvolio.teacher.base.BaseRequest;

/**
 * 单项测试结果返回请求
 */
public class SingleTestResultRequest extends BaseRequest {

    public int student_id;
    public String result;

    public SingleTestResultRequest(int student_id, String result) {
        this.student_id = student_id;
        this.result = result;
    }
}
