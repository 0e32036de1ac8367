/*
 * Lists students' growth-record entries, each tying a student's ids within a school to a score and
 * its level.
 */
package com.alvolio.teacher.modules.main.bean;

import java.util.List;

public class GrowUpRecordBean {

    public List<GrowUpRecord> student_list;
    public static class GrowUpRecord{
        public int id;
        public String name;
        //学校Id
        public int school_id;
        //学校成长档案获取的学生Id
        public String uid;
        public String score;
        public String score_level;
        //学号
        public String student_no;
        //个性院编码
        public String system_no;
        //班级Id
        public String room_id;
    }
}
