/*
 * Response for incremental growth-record sync. DataBean holds the changed records, the server time
 * of this sync and the deleted ids grouped by record type; ListBean is the raw per-record shape,
 * one class for every record type. Several fields differ in type from the locally cached
 * StudentGrowUpBean: img_arr is a list here and a comma string there, question_num is a map here
 * and text there, accuracy is a float here and an int there, so each needs converting when a
 * record is cached.
 */
package com.alvolio.teacher.modules.main.vo;

import com.alvolio.teacher.base.CallbackBaseResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 学生成长档案：data.list 为新增或修改的记录，data.time 为本次同步的服务器时间，
 * data.new_delete 按记录类型（rt_type）列出已删除的记录 id。
 */
public class StudentArchiversInfoResponse extends CallbackBaseResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;
        /**
         * A string here while GrowUpTimeBean.time is a long, so it has to be parsed, for example
         * with Long.parseLong, before it is stored; a non-numeric value throws
         * NumberFormatException.
         */
        private String time;
        /**
         * Keys are rt_type values as strings, such as "5" for homework, and each list holds the
         * ids of that type's records to drop from the local cache.
         */
        private Map<String, ArrayList<String>> new_delete;

        public List<ListBean> getList() {
            return list;
        }

        public String getTime() {
            return time;
        }

        public Map<String, ArrayList<String>> getNew_delete() {
            return new_delete;
        }

        /**
         * 一条档案记录，各类型只带自己用到的字段；create_time 为秒。
         */
        public static class ListBean {
            /**
             * The record's own id; joined with the login id, student id and rt_type it forms
             * StudentGrowUpBean.id, so login 7, student 12, rt_type 5 and id 300 give
             * "7_12_5_300".
             */
            private String id;
            private int rt_type;
            private String create_time;
            private String stype;
            private int type;
            private String tag_name;
            private String class_time;
            private String video;
            private String contents;
            private int state;
            private String teacher_name;
            private String course;
            private String score;
            private int total_score;
            private String exam_type;
            private String exam_name;
            private String name;
            private int homework_total_score;
            private float accuracy;
            private String level;
            private String review_question_num;
            private String title;
            private List<String> img_arr;
            /** 题型 -> 题量 */
            private Map<String, Integer> question_num;

            public String getId() {
                return id;
            }

            public int getRt_type() {
                return rt_type;
            }

            public String getCreate_time() {
                return create_time;
            }

            public String getStype() {
                return stype;
            }

            public int getType() {
                return type;
            }

            public String getTag_name() {
                return tag_name;
            }

            public String getClass_time() {
                return class_time;
            }

            public String getVideo() {
                return video;
            }

            public String getContents() {
                return contents;
            }

            public int getState() {
                return state;
            }

            public String getTeacher_name() {
                return teacher_name;
            }

            public String getCourse() {
                return course;
            }

            public String getScore() {
                return score;
            }

            public int getTotal_score() {
                return total_score;
            }

            public String getExam_type() {
                return exam_type;
            }

            public String getExam_name() {
                return exam_name;
            }

            public String getName() {
                return name;
            }

            public int getHomework_total_score() {
                return homework_total_score;
            }

            public float getAccuracy() {
                return accuracy;
            }

            public String getLevel() {
                return level;
            }

            public String getReview_question_num() {
                return review_question_num;
            }

            public String getTitle() {
                return title;
            }

            public List<String> getImg_arr() {
                return img_arr;
            }

            /**
             * Counts per question type; turning the map into the cached text form, such as
             * "节奏题：1题,选择题：5题", follows map iteration order, which a plain Map does not fix.
             */
            public Map<String, Integer> getQuestion_num() {
                return question_num;
            }
        }
    }
}
