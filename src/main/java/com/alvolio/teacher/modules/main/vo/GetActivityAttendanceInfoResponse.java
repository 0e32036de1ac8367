/*
 * Response for an activity's per-class participation. JoinInfoBean pairs the grade-to-classes map
 * used for filtering with one page of class statistics, and each class statistic nests its
 * students' attendance flags. Of the types declared here only the student entry is Serializable,
 * so a student list can be serialized on its own while the enclosing beans cannot.
 */
package com.alvolio.teacher.modules.main.vo;

import com.alvolio.teacher.base.CallbackBaseResponse;
import com.alvolio.teacher.modules.login.beans.RoomBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 活动各班参与情况：data.rooms 为按年级分组的班级（筛选用），data.list 为一页班级统计。
 */
public class GetActivityAttendanceInfoResponse extends CallbackBaseResponse {

    public JoinInfoBean data;

    public static class JoinInfoBean {
        /**
         * Same shape as LoginInfo.rooms: a grade key mapped to that grade's RoomBean list.
         */
        private Map<String, ArrayList<RoomBean>> rooms;
        private List<DataBean> list;

        public Map<String, ArrayList<RoomBean>> getRooms() {
            return rooms;
        }

        public List<DataBean> getList() {
            return list;
        }

        /**
         * 一个班级的参与统计；rate 为参与率百分数。
         */
        public static class DataBean {
            private String name;
            private int total_num;
            private int attendance;
            private int absenteeism;
            /**
             * Whole-number percent, for example 30 of 40 students taking part gives 75; as an int
             * it carries no fraction.
             */
            private int rate;
            /**
             * Declared as an ArrayList of a Serializable type, so the whole list can be
             * serialized, for example into a Bundle.
             */
            private ArrayList<StudentListBean> student_list;

            public String getName() {
                return name;
            }

            public int getTotal_num() {
                return total_num;
            }

            public int getAttendance() {
                return attendance;
            }

            public int getAbsenteeism() {
                return absenteeism;
            }

            public int getRate() {
                return rate;
            }

            public ArrayList<StudentListBean> getStudent_list() {
                return student_list;
            }

            /**
             * 班级里的一个学生；is_attendance 为 1 表示参与。
             */
            public static class StudentListBean implements Serializable {
                private String id;
                private String name;
                private int is_attendance;

                public String getId() {
                    return id;
                }

                public String getName() {
                    return name;
                }

                public int getIs_attendance() {
                    return is_attendance;
                }
            }
        }
    }
}
