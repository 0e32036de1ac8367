package com.alvolio.teacher.event;

import com.alvolio.teacher.base.BaseEvent;

/**
 * 作业布置成功，作业列表需要刷新。
 */
public class LayoutSuccessEevnt extends BaseEvent {
}
