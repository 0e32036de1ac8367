/*
 * Event for a change in a choice question's answer; the chosen indices form a set, so each index
 * appears at most once and several choices fit, with question_type passed along unchanged.
 */
package com.alvolio.teacher.event;

import com.alvolio.teacher.base.BaseEvent;

import java.util.Set;

/**
 * 选择题的选中项变化。
 */
public class OptionSelectedEvent extends BaseEvent {

    /** 题目位置 */
    public int index;

    /** 选中的选项下标 */
    public Set<Integer> option_index;
    public int question_type;

    public OptionSelectedEvent(int index, Set<Integer> option_index, int question_type) {
        this.index = index;
        this.option_index = option_index;
        this.question_type = question_type;
    }
}
