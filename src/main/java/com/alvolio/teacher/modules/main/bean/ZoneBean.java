/*
 * Read-only record for one class-circle entry; every field is a string, so create_time has to be
 * parsed as a number of seconds and img split on commas before use.
 */
package com.alvolio.teacher.modules.main.bean;

/**
 * 同学圈（成长空间）里的一条记录；img 为逗号分隔的图片地址，create_time 为秒。
 */
public class ZoneBean {

    private String contents;
    private String create_time;
    private String video;
    private String img;
    private String tag_name;
    private String type;
    private String sub_type;

    public String getContents() {
        return contents;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getVideo() {
        return video;
    }

    public String getImg() {
        return img;
    }

    public String getTag_name() {
        return tag_name;
    }

    public String getType() {
        return type;
    }

    public String getSub_type() {
        return sub_type;
    }
}
