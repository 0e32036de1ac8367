package com.alvolio.teacher.event;

import com.alvolio.teacher.base.BaseEvent;

/**
 * 活动发布或修改成功，活动列表需要刷新。
 */
public class RefPromotionalEevnt extends BaseEvent {
}
