package com.alvolio.teacher.modules.main.bean;

/**
 * 成长档案本地缓存的同步时间（xUtils 表）：id 为“登录id_学生id_起始学年_结束学年”，time 为上次同步的服务器时间。
 */
public class GrowUpTimeBean {

    public String id;
    /**
     * Stored as long, while the response carries time as a string.
     */
    public long time;
}
