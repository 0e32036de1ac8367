/*
 * Pairs a content string with a type meant to be TV or IV; the constructor stores any int without
 * checking it.
 */
package com.alvolio.teacher.modules.practice.beans;

/**
 * Description : 数据源，其中 type 分成 tv类型和 iv类型
 */

public class DescriptionBean{
    public static final int TV = 0;
    public static final int IV = 1;

    public int type;

    public String content;

    public DescriptionBean(int type, String content){
        this.type = type;
        this.content = content;
    }
}
