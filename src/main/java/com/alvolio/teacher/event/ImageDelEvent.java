/*
 * Event asking to remove one chosen image, carrying both the image bean and its position in the
 * list.
 */
package com.alvolio.teacher.event;

import com.alvolio.teacher.base.BaseEvent;
import com.alvolio.teacher.modules.main.bean.ImageBean;

/**
 * 删除已选图片。
 */
public class ImageDelEvent extends BaseEvent {

    public ImageBean bean;
    public int position;

    public ImageDelEvent(ImageBean bean, int position) {
        this.bean = bean;
        this.position = position;
    }
}
