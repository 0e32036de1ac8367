/*
 * Holds the image path returned by a photo upload; it extends no base response.
 */
package com.alvolio.teacher.modules.practice.vo.response;

public class UploadPhotoResponse {

    public String img_path;

    public UploadPhotoResponse(String img_path) {
        this.img_path = img_path;
    }

    public UploadPhotoResponse() {
    }
}
