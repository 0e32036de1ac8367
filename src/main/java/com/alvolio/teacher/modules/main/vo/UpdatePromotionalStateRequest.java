package com.alvolio.teacher.modules.main.vo;

import com.alvolio.teacher.base.BaseRequest;

/**
 * Changes an activity's state. Leave activity_id at 0 for a new activity.
 */
public class UpdatePromotionalStateRequest extends BaseRequest {
    /***
     *  活动 id
     *  实际状态 2-5
     *  参数：activity_id ，state
     */
    public int activity_id = 0;     //新建活动不传
    /**
     * Intended range is 2 to 5 per the note above. The stage and state codes are listed below.
     */
    public int state;   //    发布 ：设置活动为发布状态
//    下线 ：设置活动为非发布状态

//    招生中 ：设置活动stage=1状态
//
//    未开始 ：设置活动stage=2状态
//
//    进行 中  ：设置活动stage=3状态
//
//    已过期 ：设置活动stage=4状态

//    "stage": 1, // 活动阶段 1招生中 2未开始 3进行中 4已结束
//    "state": 1, // 活动状态 1删除 2准备中 3准备完毕（已保存） 4已发布
}
