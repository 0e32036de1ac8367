/*
 * Event reporting which growth-record kind tag was selected, as its position in the tag row.
 */
package com.alvolio.teacher.event;

import com.alvolio.teacher.base.BaseEvent;

/**
 * 成长档案记录类型（学生档案、出勤记录……）标签被选中。
 */
public class LocaLabelChangeEvent extends BaseEvent {

    /** 被选中标签的位置 */
    public int positon;

    public LocaLabelChangeEvent(int positon) {
        this.positon = positon;
    }
}
