/*
 * Describes one image by local path, by url or by both, with a del flag that defaults to true and
 * an int media type.
 */
package com.alvolio.teacher.modules.main.bean;

public class ImageBean {
    public ImageBean() {
    }
    public ImageBean(String image_path, String image_url, boolean del) {
        this.image_path = image_path;
        this.image_url = image_url;
        this.del = del;
    }
    //true 可删除图片
    public boolean del = true;

    public ImageBean(String image_path, boolean del) {
        this.image_path = image_path;
        this.del = del;
    }

    public ImageBean(String image_url, boolean del,int type) {
        this.image_url = image_url;
        this.del = del;
    }

    public String image_url;

    public String image_path;
    //媒体类型
    public int medie_type;

    public int getMedie_type() {
        return medie_type;
    }

    public void setMedie_type(int medie_type) {
        this.medie_type = medie_type;
    }
}
