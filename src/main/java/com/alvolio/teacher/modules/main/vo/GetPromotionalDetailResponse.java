package com.alvolio.teacher.modules.main.vo;

import com.alvolio.teacher.base.CallbackBaseResponse;
import com.alvolio.teacher.modules.main.bean.ArtActivityBean;

/**
 * Same bean as the list and create responses. In this detail, stime and etime are clock times and
 * may end with a space.
 */
public class GetPromotionalDetailResponse extends CallbackBaseResponse {
    /***
     * {
     "data": {
     "title": "社团活动1",
     "content": "测试社团活动1",
     "organizer": "主讲人1,主讲人2",
     "address": "南京市秦淮河畔",
     "cover": "",
     "img_url": "",
     "stime": "11:00 ",
     "etime": "18:00 ",
     "stype": 1,
     "tag_id": 2,
     "evaluation_upload_stime": "2018.08.01 ",
     "evaluation_upload_etime": "2018.08.31",
     "shareDate": "2018.08.01",
     "id": 47,
     "teacher_info": "创建老师：教师甲",
     "teams": [
     {
     "teacher_id": 90,
     "teacher_name": "教师甲"
     }
     ],
     "remarks": "备注信息",
     "deadline_state": 1,
     "stage": 1,
     "state": 2,
     "public": "公开",
     "rooms": "数学2班",
     "is_finish": false
     },
     "msg": "",
     "errorcode": 0
     }
     *
     */

    public ArtActivityBean data;
}
