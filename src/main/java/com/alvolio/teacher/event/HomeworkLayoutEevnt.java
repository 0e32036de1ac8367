/*
 * Event asking to assign the homework with the given id; type tells receivers which list page sent
 * it.
 */
package com.alvolio.teacher.event;

import com.alvolio.teacher.base.BaseEvent;

/**
 * 布置作业；type 区分发出事件的列表页。
 */
public class HomeworkLayoutEevnt extends BaseEvent {

    public int homeworkId;
    public int type;

    public HomeworkLayoutEevnt(int homeworkId, int type) {
        this.homeworkId = homeworkId;
        this.type = type;
    }
}
