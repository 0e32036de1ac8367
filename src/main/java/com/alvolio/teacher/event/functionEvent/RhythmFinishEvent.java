/*
 * BaseEvent subclass that carries one public int index, set at construction.
 */
package com.alvolio.teacher.event.functionEvent;

import com.alvolio.teacher.base.BaseEvent;

public class RhythmFinishEvent extends BaseEvent {

    public int index;

    public RhythmFinishEvent(int index) {
        this.index = index;
    }


}
