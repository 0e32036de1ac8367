/*
 * Event carrying the edited text for one activity field, with type naming which field the text
 * belongs to.
 */
package com.alvolio.teacher.event;

import com.alvolio.teacher.base.BaseEvent;

/**
 * 活动文字项编辑完成；type 1 主题、2 内容、3 发起单位、4 地址。
 */
public class PromotionalEditEvent extends BaseEvent {

    public int type;
    public String edtContent;

    public PromotionalEditEvent(int type, String edtContent) {
        this.type = type;
        this.edtContent = edtContent;
    }
}
