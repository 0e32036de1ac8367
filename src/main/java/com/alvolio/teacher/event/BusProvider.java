/*
 * Holds one Otto Bus created once; getBusInstance always returns that same instance.
 */
package com.alvolio.teacher.event;

import com.squareup.otto.Bus;

/**
 * 全局唯一的事件总线。
 */
public final class BusProvider {

    private static final Bus BUS = new Bus();

    private BusProvider() {
    }

    public static Bus getBusInstance() {
        return BUS;
    }
}
