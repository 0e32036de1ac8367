/*
 * Describes one file to download: a url, a target file name and an int type, with optional rhythm,
 * bpm and leftOrRight.
 */
package com.alvolio.teacher.modules.practice.beans;

import com.alvolio.teacher.base.BaseBean;

public class DownloadBean extends BaseBean {

    public String url;

    public String fileName;

    public int type;

    public String rhythm;

    public String bpm;

    public int leftOrRight;

    public DownloadBean(String url, String fileName, int type) {
        this.url = url;
        this.fileName = fileName;
        this.type = type;
    }

    /**
     * Leaves leftOrRight at 0. The three-argument constructor also leaves rhythm and bpm null.
     */
    public DownloadBean(String url, String fileName, String rhythm, String bpm, int type){
        this.fileName = fileName;
        this.rhythm = rhythm;
        this.bpm = bpm;
        this.url = url;
        this.type = type;
    }

    public DownloadBean() {
    }

}
