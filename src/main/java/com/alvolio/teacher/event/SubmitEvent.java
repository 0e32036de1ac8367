/*
 * Event carrying the server's result for one submitted question; the recording file name is not
 * set by the constructor and must be assigned separately.
 */
package com.alvolio.teacher.event;

import com.alvolio.teacher.base.BaseEvent;
import com.alvolio.teacher.modules.practice.vo.response.SingleTestResultResponse;

/**
 * 单题提交结果。
 */
public class SubmitEvent extends BaseEvent {

    public SingleTestResultResponse.Data data;

    /** 本次提交的录音文件名 */
    public String fileName;

    public SubmitEvent(SingleTestResultResponse.Data data) {
        this.data = data;
    }
}
