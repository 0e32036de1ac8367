/*
 * Event asking to delete the exam at a row position; type tells which list page posted it.
 */
package com.alvolio.teacher.event;

import com.alvolio.teacher.base.BaseEvent;

/**
 * 列表行请求删除考试；position 是行位置，type 区分发出事件的列表页。
 */
public class DelExamEevnt extends BaseEvent {

    public int position;
    public int type;

    public DelExamEevnt(int position, int type) {
        this.position = position;
        this.type = type;
    }
}
