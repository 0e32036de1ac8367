package com.alvolio.teacher.modules.main.vo;

import com.alvolio.teacher.base.CallbackBaseResponse;
import com.alvolio.teacher.modules.main.bean.ExamContractBean;

/**
 * student_num matches the number of absence_students entries in the sample (2). paper_range uses
 * the same codes as the exam list request. start_time and end_time are "MM-dd HH:mm" text without
 * a year.
 */
public class GetExamContractResponse extends CallbackBaseResponse {
    /***
     * {
     "data": {
     "id": 14,
     "room_id": "3",
     "room_attr": "初中物理测试",
     "student_num": 2,
     "absence_students": [
     {
     "student_id": 470,
     "student_name": "学生丙",
     "absence_type": 2,
     "grade": "未知年级",
     "phone": "13000000001"
     },
     {
     "student_id": 471,
     "student_name": "学生丁",
     "absence_type": 0,
     "grade": "未知年级",
     "phone": "13000000002"
     }
     ],
     "temp_course_id": 2693,
     "title": "knstudent1535545091732考试",
     "exam_type": 2,
     "exam_type_desc": "期中",
     "paper_id": 652,
     "paper_title": "规范测试与考试",
     "is_publish": false,
     "finish_student_num": 0,
     "paper_range": 1,
     "m_filename": "规范测试与考试-老师.docx",
     "s_filename": "规范测试与考试-学生.docx",
     "pagesize": "A3纵向",
     "total_score": 0,
     "mark_rule": "共1题：<br>一、 单选：10题，1.0分，共10.0分<br>二、 多选：10题，2.0分，共20.0分",
     "question_num": 20,
     "start_time": "08-29 23:00",
     "end_time": "09-29 23:00",
     "start": true
     "is_pk": false
     *
     */

    public ExamContractBean data;
}
