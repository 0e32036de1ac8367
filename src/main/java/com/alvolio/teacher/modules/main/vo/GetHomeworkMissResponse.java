package com.alvolio.teacher.modules.main.vo;

import com.alvolio.teacher.base.CallbackBaseResponse;
import com.alvolio.teacher.modules.main.bean.MissHomeworkStudentBean;

import java.util.List;

/**
 * Each element is a student who did not submit, with id, name and grade text.
 */
public class GetHomeworkMissResponse extends CallbackBaseResponse {
    /***
     * {
     * * "data": {
     * * "room_attr": "4班",
     * * "teacher_id": "4",
     * * "face_url": "",
     * * "record_id": 129, //对应实验报告的作业班级Id
     * * "title": "独立试验室实验报告", //实验报告标题
     * * "miss_student": [
     * * {
     * * "miss_student_id": 84, //没做实验报告的人的id
     * * "miss_student_name": "学生辛", //没做实验报告的人的名字
     * * "miss_student_grade": "未知年级"
     */

    public List<MissHomeworkStudentBean> data;
}
