package com.alvolio.teacher.modules.main.vo;

import com.alvolio.teacher.base.CallbackBaseResponse;
import com.alvolio.teacher.modules.main.bean.ExamScoreBean;

/**
 * paper_result covers only the students who took the paper (knstudent_count 2). user_info lists
 * the whole class (student_count 4).
 */
public class GetExamScoreResponse extends CallbackBaseResponse {

    /**
     * {
     "data": {
     "title": "学生测试",
     "knstudent_count": 2,
     "knstudent_mark_count": 2,
     "knstudent_mark_passed_count": 1,
     "student_count": 4,
     "score_avg": 52,
     "paper_result_id": 2042,
     "paper_result": [
     {
     "knstudent_id": 470,
     "knstudent_name": "学生丙",
     "spentTimeString": "1小时2分",
     "is_pk": false,
     "is_mark": false,
     "pr_score": null
     },
     {
     "knstudent_id": 471,
     "knstudent_name": "学生丁",
     "spentTimeString": "未提交",
     "is_mark": false,
     "is_pk": false
     }
     ],
     "user_info": [
     {
     "student_id": 470,
     "name": "学生丙",
     "head": "",
     "sex": 2,
     "grade_name": "未知年级"
     },
     {
     "student_id": 471,
     "name": "学生丁",
     "head": "",
     "sex": 1,
     "grade_name": "未知年级"
     },
     {
     "student_id": 501,
     "name": "学生戊",
     "head": "",
     "sex": 2,
     "grade_name": "未知年级"
     },
     {
     "student_id": 686,
     "name": "学生己",
     "head": "",
     "sex": 1,
     "grade_name": "未知年级"
     }
     ]
     },
     "msg": "",
     "errorcode": 0
     }
     paper_result 未提交时  spentTimeString 为空
     */

    public ExamScoreBean data;
}
