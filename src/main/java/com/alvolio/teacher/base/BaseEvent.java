/*
 * Empty base type that exists only as the bound on sendEvent's type parameter.
 */
package com.alvolio.teacher.base;

/**
 * 事件总线上传递的事件基类，sendEvent 只接受它的子类。
 */
public class BaseEvent {

    public BaseEvent() {
    }
}
