/*
 * Pairs a grid item's label with an int image reference, both given at construction.
 */
package com.alvolio.teacher.modules.main.bean;

public class MainGridTypeBean {
    public String type_name;
    public int image_res;
    public MainGridTypeBean(String type_name, int image_res) {
        this.type_name = type_name;
        this.image_res = image_res;
    }
}
