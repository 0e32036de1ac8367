/*
 * Event whose single flag, isRhythm, marks a rhythm question's start or end.
 */
package com.alvolio.teacher.event;

import com.alvolio.teacher.base.BaseEvent;

/**
 * 节奏题开始或结束。
 */
public class RhythmEvent extends BaseEvent {

    public boolean isRhythm;
}
