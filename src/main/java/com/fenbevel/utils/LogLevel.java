package com.fenbevel.utils;

/**
 * Log 等级
 */
public enum LogLevel {
    /**
     * 详细
     */
    VERBOSE,
    /**
     * 信息
     */
    INFO,
    /**
     * Debug级别
     */
    DEBUG,
    /**
     * 警告
     */
    WARN,
    /**
     * error level
     */
    ERROR

}
