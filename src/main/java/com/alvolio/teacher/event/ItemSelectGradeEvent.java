/*
 * Event reporting that the grade at the given list position was selected.
 */
package com.alvolio.teacher.event;

import com.alvolio.teacher.base.BaseEvent;

/**
 * 选中年级。
 */
public class ItemSelectGradeEvent extends BaseEvent {

    /** 年级在列表中的位置 */
    public int postion;

    public ItemSelectGradeEvent(int postion) {
        this.postion = postion;
    }
}
