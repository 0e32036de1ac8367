package com.alvolio.teacher.modules.practice.vo.request;

import android.content.Context;

import com.alvolio.teacher.base.BaseRequest;

/**
 * 加载音频
 *
 */
public class LoadMp3Request extends BaseRequest {
    public Context context;
    public String url;//加载音频的地址
    public int type;//1 上课前 试卷回顾 2 课中 练耳回顾 3 课中手机屏幕 5音乐试听
    public int musicType;//作品类型 1:视奏 2:曲谱 3:旋律听写 4:识谱听写 5:听力选择 6:节奏听写 7:识谱演奏
    /**
     * Starts at -1, so a request that never sets this field can be told apart from any explicitly
     * set side.
     */
    public int leftOrRight = -1;

    public LoadMp3Request() {
    }

    /**
     * Leaves musicType at 0; use the four-argument constructor when the work type matters.
     */
    public LoadMp3Request(Context context, String url, int type) {
        this.context = context;
        this.url = url;
        this.type = type;
    }

    public LoadMp3Request(Context context, String url, int type, int musicType) {
        this.context = context;
        this.url = url;
        this.type = type;
        this.musicType = musicType;
    }
}
