/*
 * Carries the newly bound phone number to subscribers once binding has succeeded.
 */
package com.alvolio.teacher.event;

import com.alvolio.teacher.base.BaseEvent;

/**
 * 手机号绑定成功，带上新绑定的号码。
 */
public class BindPhoneEvent extends BaseEvent {

    public String phone;

    public BindPhoneEvent(String phone) {
        this.phone = phone;
    }
}
