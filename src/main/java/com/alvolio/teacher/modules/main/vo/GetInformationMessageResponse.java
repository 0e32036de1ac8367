package com.alvolio.teacher.modules.main.vo;

import com.alvolio.teacher.base.CallbackBaseResponse;
import com.alvolio.teacher.modules.main.bean.InformationMessageBean;

/**
 * call_type: 1 incoming missed, 2 incoming answered, 3 outgoing missed, 4 outgoing answered. Times
 * are epoch ms, and call_second may be null.
 */
public class GetInformationMessageResponse extends CallbackBaseResponse {
    /**
     * {
     * "data": {
     * "info_name": "学生壬",//来电人姓名
     * "room_names": "数理班",//来电人所属班级
     * "phone": "13000000003", // 来电人手机号
     * "call_id": 9,//缓存信息详情id
     * "call_time": 1481868034000,//来电时间戳
     * "records": [{//中继记录
     * "call_type": 1,//1 来电 未接 2来电接听 3 去电 未接 4去电 接听
     * "call_second": null,//来电，去电 通话时长
     * "create_time": 1481868034000//来电，去电时间戳
     * }]
     * },
     * "errorcode": 0,
     * "msg": ""
     * }
     */

    public InformationMessageBean data;
}
