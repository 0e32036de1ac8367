/*
 * Event reporting which growth-record type tag was selected, by its position in the tag list.
 */
package com.alvolio.teacher.event;

import com.alvolio.teacher.base.BaseEvent;

/**
 * 成长档案类型标签被选中。
 */
public class GrowUpChangeEvent extends BaseEvent {

    /** 被选中标签的位置 */
    public int positon;

    public GrowUpChangeEvent(int positon) {
        this.positon = positon;
    }
}
