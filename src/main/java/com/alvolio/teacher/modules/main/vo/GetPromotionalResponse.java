package com.alvolio.teacher.modules.main.vo;

import com.alvolio.teacher.base.CallbackBaseResponse;
import com.alvolio.teacher.modules.main.bean.ArtActivityBean;

import java.util.List;

/**
 * Summary items sharing the detail bean. Fields absent from the list stay at defaults.
 */
public class GetPromotionalResponse extends CallbackBaseResponse {
    /**
     * "data": [
     * {
     * "stage": 4,
     * "state": 2,
     * "title": "活动标题",
     * "address": "活动地点",
     * "id": 1,
     * "cover": "",
     * "tag_name": "听力口语",
     * "evaluation_upload_stime": "2018-01-01",
     * "shareDate": "2018-08-01"
     * },
     */
    public List<ArtActivityBean> data;
}
