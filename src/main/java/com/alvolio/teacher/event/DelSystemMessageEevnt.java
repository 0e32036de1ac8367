/*
 * Event carrying the id of one system message to delete, set once by the constructor.
 */
package com.alvolio.teacher.event;

import com.alvolio.teacher.base.BaseEvent;

/**
 * 删除一条系统消息。
 */
public class DelSystemMessageEevnt extends BaseEvent {

    public String id;

    public DelSystemMessageEevnt(String id) {
        this.id = id;
    }
}
