/*
 * Event reporting which child tag under a growth-record type was selected, by its position.
 */
package com.alvolio.teacher.event;

import com.alvolio.teacher.base.BaseEvent;

/**
 * 成长档案子标签被选中。
 */
public class GrowUpChildChangeEvent extends BaseEvent {

    /** 被选中子标签的位置 */
    public int positon;

    public GrowUpChildChangeEvent(int positon) {
        this.positon = positon;
    }
}
