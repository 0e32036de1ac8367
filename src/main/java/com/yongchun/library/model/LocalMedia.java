package com.yongchun.library.model;

import java.io.Serializable;

/**
 * One picked image file; travels in the "outputList" result of the image selector.
 */
public class LocalMedia implements Serializable {
    /**
     * File path from MediaStore. The result list crosses activities as a Serializable extra.
     */
    private String path;

    public LocalMedia(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
