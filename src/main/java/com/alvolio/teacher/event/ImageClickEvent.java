/*
 * Event for tapping a chosen image to view it large, carrying the image bean, its position in the
 * list and the ImageView that was tapped.
 */
package com.alvolio.teacher.event;

import android.widget.ImageView;

import com.alvolio.teacher.base.BaseEvent;
import com.alvolio.teacher.modules.main.bean.ImageBean;

/**
 * 点击已选图片查看大图。
 */
public class ImageClickEvent extends BaseEvent {

    public ImageBean bean;
    public int position;

    /** 被点击的图片控件 */
    public ImageView image;

    public ImageClickEvent(ImageBean bean, int position, ImageView image) {
        this.bean = bean;
        this.position = position;
        this.image = image;
    }
}
