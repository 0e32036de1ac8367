/*
 * Event asking to remove the selected grade at the given list position.
 */
package com.alvolio.teacher.event;

import com.alvolio.teacher.base.BaseEvent;

/**
 * 移除已选年级。
 */
public class ItemDelGradeEvent extends BaseEvent {

    /** 年级在列表中的位置 */
    public int postion;

    public ItemDelGradeEvent(int postion) {
        this.postion = postion;
    }
}
