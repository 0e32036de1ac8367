package com.alvolio.teacher.modules.main.vo;

import com.alvolio.teacher.base.CallbackBaseResponse;
import com.alvolio.teacher.modules.main.bean.HomeworkBean;

import java.util.List;

/**
 * Here id is the assigned-class id, not the homework id. room_attr_id joins ids with commas,
 * endTime is epoch ms, and sendTime is text.
 */
public class GetLayoutedHomeworkResponse extends CallbackBaseResponse {
    /***
     * {
     "data": [
     {
     "id": 6, //此id为布置作业班级id，不是作业id
     "title": "示例作业",
     "pic": "",
     "type": "附件+拍照",
     "questionsNums": 123,
     "sendTime": "2018.08.01 00:00",
     "endTime": 1533571222000,
     "room_attr_id": "1,2"
     }
     ]}
     */

    public List<HomeworkBean> data;
}
