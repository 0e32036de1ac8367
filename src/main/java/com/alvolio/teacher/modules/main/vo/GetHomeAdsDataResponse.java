package com.alvolio.teacher.modules.main.vo;

import com.alvolio.teacher.base.CallbackBaseResponse;
import com.alvolio.teacher.modules.main.bean.HomeAdsBean;

import java.util.List;

/**
 * One entry per ad banner. skipType with skipUrl decides where a tap leads. The sample key
 * "skipTitle " ends with a space.
 */
public class GetHomeAdsDataResponse extends CallbackBaseResponse {
    /***
     *{
     "data": [
     {
     "id": 9,
     "banner": "",
     "type": 3,
     "skipType": 2,
     "skipUrl": "",
     "skipTitle ": "",
     "modifyTime": "2017-04-01 12:10:13",
     "createTime": "2017-04-01 12:10:13",
     "activitiId": 1,
     "projectId": 3,
     "cmsid": 11,
     "cms": "专家/讲座/约课JS驱动"
     }],
     "errorcode": 0
     }
     */

    public List<HomeAdsBean> data;
}
