/*
 * Event carrying a homework id, plus a type code that tells which list page posted it.
 */
package com.alvolio.teacher.event;

import com.alvolio.teacher.base.BaseEvent;

/**
 * 查看已布置的作业；type 区分发出事件的列表页。
 */
public class CheckHomeworkEevnt extends BaseEvent {

    /** 作业 id */
    public int worksId;
    public int type;

    public CheckHomeworkEevnt(int worksId, int type) {
        this.worksId = worksId;
        this.type = type;
    }
}
