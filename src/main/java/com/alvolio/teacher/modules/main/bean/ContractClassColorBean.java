/*
 * Pairs a class name with the color string used to draw that class's data points, both given to
 * the constructor.
 */
package com.alvolio.teacher.modules.main.bean;

public class ContractClassColorBean {

    //班级名称
    public String name;

    //数据点颜色
    public String color;

    public ContractClassColorBean(String name, String color) {
        this.name = name;
        this.color = color;
    }
}
