package com.alvolio.teacher.modules.main.vo;

import com.alvolio.teacher.base.CallbackBaseResponse;
import com.alvolio.teacher.modules.main.bean.ExamPandectBean;

/**
 * score_list always uses five fixed bands: 0-39, 40-59, 60-69, 70-79 and 80-100. Each band has a
 * count and a colour key. In the sample, one score in 40-59 and one in 80-100 give score_avg 40.0.
 */
public class GetExamPandectResponse extends CallbackBaseResponse {

    /**
     * {
     "data": {
     "room_id": 3,
     "room_attr": "初中物理测试",
     "knstudent_count": 4,
     "teacher_id": 94,
     "score_list": [
     {
     "score_name": "0-39分",
     "score_sum": 0,
     "score_range": "dot_black"
     },
     {
     "score_name": "40-59分",
     "score_sum": 1,
     "score_range": "dot_orange"
     },
     {
     "score_name": "60-69分",
     "score_sum": 0,
     "score_range": "dot_pink"
     },
     {
     "score_name": "70-79分",
     "score_sum": 0,
     "score_range": "dot_blue"
     },
     {
     "score_name": "80-100分",
     "score_sum": 1,
     "score_range": "dot_green"
     }
     ],
     "score_avg": 40.0
     },
     "msg": "",
     "errorcode": 0
     }
     */

    public ExamPandectBean data;
}
