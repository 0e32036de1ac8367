/*
 * Practice modes with their int codes: PRACTICE is 1, SIMULATION is 2.
 */
package com.alvolio.teacher.common.enums;

/**
 * desc   : 练习类型，练习，模拟
 */
public enum PracticeType {
    PRACTICE(1),
    SIMULATION(2),
    ;
    private int value;

    PracticeType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
