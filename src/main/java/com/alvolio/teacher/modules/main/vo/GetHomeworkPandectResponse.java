package com.alvolio.teacher.modules.main.vo;

import com.alvolio.teacher.base.CallbackBaseResponse;
import com.alvolio.teacher.modules.main.bean.HomeworkPandectBean;

/**
 * Same five score bands as the exam overview. In the sample, 9 of 15 students fall into bands,
 * with score_avg 67.9.
 */
public class GetHomeworkPandectResponse extends CallbackBaseResponse {

    public HomeworkPandectBean data;

    /***
     * {
     "data": {
     "room_id": 7,
     "room_attr": "9班",
     "knstudent_count": 15,
     "teacher_id": 51,
     "score_list": [
     {
     "score_name": "0-39分",
     "score_sum": 1,
     "score_range": "dot_black"
     },
     {
     "score_name": "40-59分",
     "score_sum": 0,
     "score_range": "dot_orange"
     },
     {
     "score_name": "60-69分",
     "score_sum": 2,
     "score_range": "dot_pink"
     },
     {
     "score_name": "70-79分",
     "score_sum": 0,
     "score_range": "dot_blue"
     },
     {
     "score_name": "80-100分",
     "score_sum": 6,
     "score_range": "dot_green"
     }
     ],
     "score_avg": 67.9
     },
     "msg": "",
     "errorcode": 0
     }
     */

}
