/*
 * Holds the image path from an upload reply; UploadPresenterImpl fills it by deserializing the
 * reply JSON.
 */
package com.alvolio.teacher.common.net.upload;

public class UploadPhotoResponse {

    public String img_path;      //返回路径


    public UploadPhotoResponse(String imgPath) {
        img_path = imgPath;
    }

    public UploadPhotoResponse(){
    }

}
