package com.alvolio.teacher.event;

import com.alvolio.teacher.base.BaseEvent;

/**
 * 点击图片网格里的“添加”格子。
 */
public class AddImageClickEvent extends BaseEvent {
}
