/*
 * Event asking to play a video, carrying both the cover image URL and the video URL.
 */
package com.alvolio.teacher.event;

import com.alvolio.teacher.base.BaseEvent;

/**
 * 点击视频封面播放视频。
 */
public class VideoClickEvent extends BaseEvent {

    public String image_url;
    public String video_url;

    public VideoClickEvent(String image_url, String video_url) {
        this.image_url = image_url;
        this.video_url = video_url;
    }
}
