/*
 * Deprecated enum of entry types; getValue gives each its fixed int code, from 1 for PRACTICE to 6
 * for PRIMARY.
 */
package com.alvolio.teacher.common.enums;

/**
 * desc   : 记得用自己的逻辑写
 */
@Deprecated
public enum ComeInType {
    PRACTICE(1),
    SIMULATION(2),
    ERRORLIBRARY(3),
    COLLECTION(4),
    PERFORMANCE(5),
    PRIMARY(6),
    ;
    private int value;

    ComeInType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
