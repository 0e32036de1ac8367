package com.alvolio.teacher.modules.main.bean;

import java.util.List;

public class ExamScoreBean {

    /**
     * list : [{"student_no":"1","name":"","score":"","state":"","offline_state":"","online_state":"1"},{"student_no":"1","name":"","score":"","state":"","offline_state":"","online_state":"1"}]
     * room_arr : [{"id":"561abda2-cce4-11e9-be38-54e1ad960464","name":"0724高二班级5"}]
     */

    public List<StudentScore> list;
    public List<ExamClass> room_arr;

    /**
     * Inner, not static, so each row depends on an enclosing ExamScoreBean instance.
     */
    public class StudentScore{

        /**
         * student_no : 1
         * name :
         * score :
         * state :
         * offline_state :
         * online_state : 1
         */

        public String student_id;//学生id
        public String student_no;//学号
        public String name;//姓名
        public String score;//分数
        public String state;//整体状态
        public String music_score;//音乐测试成绩
        public String art_score;//美术测试成绩
        public String room_name;//班级
        //线上考试状态 1-开启  2-关闭
        public String online_state;
        //定时考试 0 ,离线 3 直接查成绩
        public String offline_state;
    }

    /**
     * Static, unlike StudentScore, so it can be built without an ExamScoreBean.
     */
    public static class ExamClass {
        public String id;
        public String name;
    }
}
