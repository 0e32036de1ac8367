/*
 * Event asking to open a system message's detail page at the given URL.
 */
package com.alvolio.teacher.event;

import com.alvolio.teacher.base.BaseEvent;

/**
 * 打开系统消息详情。
 */
public class SystemMessageDetailEevnt extends BaseEvent {

    public String url;

    public SystemMessageDetailEevnt(String url) {
        this.url = url;
    }
}
