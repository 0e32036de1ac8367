/*
 * Holds update details in public fields, set either all at once by the four-argument constructor
 * or one by one after the empty constructor.
 */
package com.alvolio.teacher.utils;

/**
 * 更新信息的数据结构
 */
public class UpdateInfo {
    public UpdateInfo(String number, String url, String contents, int time) {
        this.number = number;
        this.url = url;
        this.contents = contents;
        this.time = time;
    }

    public UpdateInfo() {
    }

    // 版本号
    public String number;
    // 更新信息
    public String contents;
    // apk地址
    public String url;

    public int time;
}
