/*
 * Event carrying the activity as it stands after a successful edit and save; the constructor keeps
 * the given bean reference.
 */
package com.alvolio.teacher.event;

import com.alvolio.teacher.base.BaseEvent;
import com.alvolio.teacher.modules.main.bean.ArtActivityBean;

/**
 * 活动编辑保存成功，带上保存后的活动。
 */
public class EditPromotionalEevnt extends BaseEvent {

    public ArtActivityBean bean;

    public EditPromotionalEevnt(ArtActivityBean bean) {
        this.bean = bean;
    }
}
