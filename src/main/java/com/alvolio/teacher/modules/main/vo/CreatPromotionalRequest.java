package com.alvolio.teacher.modules.main.vo;

import com.alvolio.teacher.base.BaseRequest;

/**
 * Creates an activity. Keeping id at 0 creates a new one, and a nonzero id edits that activity.
 */
public class CreatPromotionalRequest extends BaseRequest {
    /***
     * stype   int       是   活动分类
     tag_id   int       是   活动标签 活动标签
     title   string       是   活动标题
     content   string       是   活动内容
     address   string       否   活动地点
     organizer   string       否   组办方
     room_ids   string       是   教室ID集合 多个以";"分隔
     stime   date       是   活动开始时间 yyyy-MM-dd格式
     etime   date       是   活动结束时间 yyyy-MM-dd格式
     img_url   string       是   活动图集 图片为七牛地址，并以";"分隔
     evaluation_upload_stime   date       否   发布评价开始时间 yyyy-MM-dd格式
     evaluation_upload_etime   date       否   发布评价结束时间 yyyy-MM-dd格式
     */

    public int id = 0;          //修改活动串这个id
    /**
     * Category codes: 1 open class, 2 club activity, 3 summer camp.
     */
    public int stype;           //类型 1公开课 2社团活动 3夏令营
    public int tag_id;          //活动标签
    public String title;
    public String content;
    public String address;      //活动地点
    public String organizer;    //组办方
    /**
     * Several room ids are joined with ";", for example "3;7"; this field is required.
     */
    public String room_ids;     //教室id集合
    /**
     * stime and etime are dates in yyyy-MM-dd form; both are required.
     */
    public String stime;
    public String etime;
    /**
     * Image addresses are joined with ";" as one string.
     */
    public String img_url;
    /**
     * The optional evaluation window also uses yyyy-MM-dd.
     */
    public String evaluation_upload_stime;      //评价开始时间
    public String evaluation_upload_etime;      //评价结束时间
}
