/*
 * Holds a time value and a tag that chooses counting up or down, plus optional startTime and
 * endTime values.
 */
package com.alvolio.teacher.modules.practice.beans;

/**
 * Description : 计时相关的类，其中 tag == 0, 表示正计时，  ==  1 表示倒计时
 */

public class TimeBean {

    public int time;  // 表示时间值
    public int tag;  // 表示计时的方式，有正计时、倒计时
    public int startTime;
    public int endTime;

    /**
     * Leaves startTime and endTime at 0. The empty constructor also leaves time and tag at 0,
     * which the class note defines as counting up.
     */
    public TimeBean(int time, int tag) {
        this.time = time;
        this.tag = tag;
    }

    public TimeBean(int time, int tag, int startTime, int endTime) {
        this.time = time;
        this.tag = tag;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    public TimeBean() {
    }

    @Override
    public String toString() {
        return "TimeBean{" +
                "time=" + time +
                ", tag=" + tag +
                ", startTime=" + startTime +
                '}';
    }
}
