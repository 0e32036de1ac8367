package com.alvolio.teacher.event;

import com.alvolio.teacher.base.BaseEvent;

/**
 * 题目已移出错题库。
 */
public class RemovePracticeEvent extends BaseEvent {
}
