/*
 * Models class track-record scores in three nested levels: a class summary with full and average
 * score, one TrackRecordBean per student with a total, and per-category ScoreDetail entries that
 * each hold ChildDetail sub-scores. The inner classes are non-static, so an object at each level
 * can only be created through an object of the level that encloses it. Scores are strings at the
 * upper levels but int in ChildDetail.
 */
package com.alvolio.teacher.modules.main.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ClassTrackRecordBean {
    public String msg;
    public String full_score;
    public String avg_score;
    /**
     * Each element is the inner TrackRecordBean declared below, not the top-level TrackRecordBean
     * class in this package, which the inner name hides inside this file.
     */
    public List<TrackRecordBean> student_list;
    public class TrackRecordBean {
        public String id;
        public String student_no;
        public String name;
        public String my_total_score;
        /**
         * Declared as ArrayList rather than List, so any value assigned here must be an ArrayList.
         */
        public ArrayList<ScoreDetail> detail;

        /**
         * One scoring category for a student; my_score and full_score are strings, while the
         * children list carries int scores.
         */
        public class ScoreDetail implements Serializable{
            public String cat_name;
            public String my_score;
            public String full_score;
            public List<ChildDetail> children;

            public String getCat_name() {
                return cat_name;
            }

            public void setCat_name(String cat_name) {
                this.cat_name = cat_name;
            }

            public String getMy_score() {
                return my_score;
            }

            public void setMy_score(String my_score) {
                this.my_score = my_score;
            }

            public String getFull_score() {
                return full_score;
            }

            public void setFull_score(String full_score) {
                this.full_score = full_score;
            }

            /**
             * Returns the held list itself, so changes made through it show in this object.
             */
            public List<ChildDetail> getChildren() {
                return children;
            }

            public void setChildren(List<ChildDetail> children) {
                this.children = children;
            }

            /**
             * Sub-category of a ScoreDetail; its scores are int, so a value that was never set
             * reads as 0 rather than null.
             */
            public class ChildDetail implements Serializable{
                public String cat_name;
                public int my_sub_score;
                public int full_score;

                public String getCat_name() {
                    return cat_name;
                }

                public void setCat_name(String cat_name) {
                    this.cat_name = cat_name;
                }

                public int getMy_sub_score() {
                    return my_sub_score;
                }

                public void setMy_sub_score(int my_sub_score) {
                    this.my_sub_score = my_sub_score;
                }

                public int getFull_score() {
                    return full_score;
                }

                public void setFull_score(int full_score) {
                    this.full_score = full_score;
                }
            }
        }
    }
}
