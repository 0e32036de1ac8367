/*
 * Holds one home-screen ad, the image to show and the url it points to, readable through the
 * public fields or the getters and setters.
 */
package com.alvolio.teacher.modules.main.bean;

public class HomeAdsBean {

    public String url;
    public String image_path;

    public String getImage_path() {
        return image_path;
    }

    public String getUrl() {
        return url;
    }

    public void setImage_path(String image_path) {
        this.image_path = image_path;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
