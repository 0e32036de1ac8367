/*
 * Event whose only payload is a Bundle with the finished rhythm answer's data.
 */
package com.alvolio.teacher.event;

import android.os.Bundle;

import com.alvolio.teacher.base.BaseEvent;

/**
 * 节奏题答完：bundle 里有 flag（点击时间）、index、type、id。
 */
public class RhythmDataEvent extends BaseEvent {

    public Bundle bundle;
}
