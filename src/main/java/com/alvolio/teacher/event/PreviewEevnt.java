/*
 * Event for previewing question images: the image URLs plus the one to show first.
 */
package com.alvolio.teacher.event;

import com.alvolio.teacher.base.BaseEvent;

import java.util.ArrayList;

/**
 * 预览题目图片。
 */
public class PreviewEevnt extends BaseEvent {

    public ArrayList<String> imageUrls;

    /** 当前显示第几张 */
    public int curr;
}
