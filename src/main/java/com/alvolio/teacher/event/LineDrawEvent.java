/*
 * Event for a change to the lines of a matching question; because each map value is a list, one
 * left option can link to several right options.
 */
package com.alvolio.teacher.event;

import com.alvolio.teacher.base.BaseEvent;

import java.util.List;
import java.util.Map;

/**
 * 连线题的连线变化：linesMap 里左侧选项下标对应它连到的右侧选项下标。
 */
public class LineDrawEvent extends BaseEvent {

    /** 题目位置 */
    public int index;
    public Map<Integer, List<Integer>> linesMap;

    public LineDrawEvent(int index, Map<Integer, List<Integer>> linesMap) {
        this.index = index;
        this.linesMap = linesMap;
    }
}
