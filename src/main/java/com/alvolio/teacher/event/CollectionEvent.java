/*
 * Event whose flag is true when the current question is collected, and false when it is
 * uncollected.
 */
package com.alvolio.teacher.event;

import com.alvolio.teacher.base.BaseEvent;

/**
 * 当前题目被收藏（true）或取消收藏（false）。
 */
public class CollectionEvent extends BaseEvent {

    public boolean isCollection;

    public CollectionEvent(boolean isCollection) {
        this.isCollection = isCollection;
    }
}
