package com.alvolio.teacher.modules.main.vo;

import com.alvolio.teacher.base.CallbackBaseResponse;
import com.alvolio.teacher.modules.main.bean.HomeworkScoreBean;

import java.util.List;

/**
 * One entry per answer score, with the student's id, name and face url.
 */
public class GetHomeworkScoreResponse extends CallbackBaseResponse {
    /**
     * {
     * "data": [
     * {
     * "id": 1, //作业问题id
     * "score": 2, //分数
     * "knstudent_id": 2, //学生主键id
     * "knstudent_face_url": "",
     * //图像url
     * "knstudent_name": "学生壬" //学生名字
     * }
     * ],
     * "errorcode": 0
     * }
     */
    public List<HomeworkScoreBean> data;

}
