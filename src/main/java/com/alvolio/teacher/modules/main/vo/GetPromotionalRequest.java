package com.alvolio.teacher.modules.main.vo;

import com.alvolio.teacher.base.BaseRequest;

/**
 * Filters the activity list; paging starts at 1.
 */
public class GetPromotionalRequest extends BaseRequest {
    public int stype;       //1公开课 2社团活动 3夏令营
    public int page = 1;    //分页
    /**
     * Per the notes below, stages 1 and 2 sort ascending and stages 3 and 4 sort descending.
     */
    public int stage;		//活动阶段 1招生中 2未开始 3进行中 4已结束
    /**
     * 1 deleted, 2 preparing, 3 ready, 4 published.
     */
    public int state;		//活动状态 1删除 2准备中 3准备完毕 4已发布
    public int tag_id;		//标签ID

//      发布 ：设置活动为发布状态
//        下线 ：设置活动为非发布状态
//
//        招生中 ：设置活动stage=1状态
//递增排序

//        未开始 ：设置活动stage=2状态
//        递增排序

//        进行 中  ：设置活动stage=3状态
//        递减排序

//        已过期 ：设置活动stage=4状态
//        递减排序
}
