package com.alvolio.teacher.modules.main.vo;

import com.alvolio.teacher.base.CallbackBaseResponse;
import com.alvolio.teacher.modules.main.bean.MissExamStudentBean;

import java.util.List;

/**
 * Each element lists a student who missed the exam, with id, name and grade text; the grade may
 * read "unknown grade".
 */
public class GetExamMissResponse extends CallbackBaseResponse {
    /***
     * data {
     *      "room_attr": "1班",
     *      "teacher_id": "45657",
     *      "face_url": "",
     *      "record_id": 2746,
     *      "title": "1班1章作业批阅",
     *      "miss_student":[
     *          {
     *              "miss_student_id": 232452,
     *              "miss_student_name": "张三",
     *              "miss_student_grade": "1年级"
     *          },
     *          {
     *              "miss_student_id": 232452,
     *              "miss_student_name": "张三",
     *              "miss_student_grade": "2年级"
     *          }
     *      ]
     * }
     */

    public List<MissExamStudentBean> data;
}
