/*
 * Mutable holder pairing a long duration with an int index; the constructor sets both public
 * fields.
 */
package com.alvolio.teacher.event.functionEvent;

public class PracticeTime {

    public long duration;
    public int index;

    public PracticeTime(long duration, int index) {
        this.duration = duration;
        this.index = index;
    }
}
