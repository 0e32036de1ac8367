/*
 * Records System.nanoTime at start and the difference at stop; the elapsed time is read in
 * milliseconds.
 */
package com.fenbevel.aoplibrary.util;

import java.util.concurrent.TimeUnit;

/**
 * Measures the time between start() and stop().
 */
public class StopWatch {
    private long startTime;
    private long elapsedTime;

    public void start() {
        startTime = System.nanoTime();
        elapsedTime = 0;
    }

    public void stop() {
        elapsedTime = System.nanoTime() - startTime;
    }

    public long getTotalTimeMillis() {
        // Truncates, so 1,999,999 ns reads as 1 ms.
        return TimeUnit.NANOSECONDS.toMillis(elapsedTime);
    }
}
