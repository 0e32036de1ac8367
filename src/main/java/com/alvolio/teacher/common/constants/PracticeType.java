package com.alvolio.teacher.common.constants;

/**
 * 练习类型
 */

public class PracticeType {

    //不存在
    public static final int TYPE_NONE = 0;
    //乐理
    public static final int TYPE_MUSIC = 1;
    //视唱
    public static final int TYPE_PAINTING = 2;
    //全部
    public static final int TYPE_ALL = 3;
}
