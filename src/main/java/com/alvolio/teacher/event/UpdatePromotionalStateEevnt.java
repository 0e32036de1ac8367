/*
 * Event reporting an activity's state change by activity id, with its stage passed along next to
 * the state.
 */
package com.alvolio.teacher.event;

import com.alvolio.teacher.base.BaseEvent;

/**
 * 活动状态变化；state 为 3 表示已删除。
 */
public class UpdatePromotionalStateEevnt extends BaseEvent {

    public int id;
    public int state;
    public int stage;

    public UpdatePromotionalStateEevnt(int id, int state, int stage) {
        this.id = id;
        this.state = state;
        this.stage = stage;
    }
}
