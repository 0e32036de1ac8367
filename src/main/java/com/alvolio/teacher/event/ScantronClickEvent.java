/*
 * Event reporting which question was tapped on the answer sheet, by its position.
 */
package com.alvolio.teacher.event;

import com.alvolio.teacher.base.BaseEvent;

/**
 * 答题卡上点了某一题。
 */
public class ScantronClickEvent extends BaseEvent {

    /** 题目位置 */
    public int index;

    public ScantronClickEvent(int index) {
        this.index = index;
    }
}
