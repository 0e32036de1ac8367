/*
 * Carries the per-student exam statistics for one class as a list of DataBean rows. Each row holds
 * a student's name, the music, art and combined exam counts, and total_mnum.
 */
package com.alvolio.teacher.modules.particulars.vo;

import com.alvolio.teacher.base.BaseResponse;

import java.util.List;

public class ReviewStudentResponse extends BaseResponse {



    /**
     * music_exam_num    音乐考试次数
     * art_exam_num      美术考试次数
     * syn_exam_num      综合考试次数
     * total_mnum        模考总人数
     * name              学生姓名
     */

    private List<DataBean> data;

    /**
     * Returns the list exactly as it was set; it stays null until setData runs or the response is
     * filled in.
     */
    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One row per student, holding plain values behind get/set pairs with no checks; counts are 0
     * and name is null when left unset.
     */
    public static class DataBean {
        private int music_exam_num;
        private int art_exam_num;
        private int syn_exam_num;
        private int total_mnum;
        private String name;

        public int getMusic_exam_num() {
            return music_exam_num;
        }

        public void setMusic_exam_num(int music_exam_num) {
            this.music_exam_num = music_exam_num;
        }

        public int getArt_exam_num() {
            return art_exam_num;
        }

        public void setArt_exam_num(int art_exam_num) {
            this.art_exam_num = art_exam_num;
        }

        public int getSyn_exam_num() {
            return syn_exam_num;
        }

        public void setSyn_exam_num(int syn_exam_num) {
            this.syn_exam_num = syn_exam_num;
        }

        public int getTotal_mnum() {
            return total_mnum;
        }

        public void setTotal_mnum(int total_mnum) {
            this.total_mnum = total_mnum;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
