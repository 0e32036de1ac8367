package com.alvolio.teacher.event;

import com.alvolio.teacher.base.BaseEvent;

/**
 * 新建考勤成功，考勤列表需要刷新。
 */
public class CreatAttenEevnt extends BaseEvent {
}
