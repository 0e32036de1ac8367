package com.alvolio.teacher.modules.main.vo;

import com.alvolio.teacher.base.BaseRequest;

/**
 * e_type 1 loads class course data. e_type 2 loads related data and requires school_id.
 */
public class StudentArchiversInfoRequest extends BaseRequest {
    public int student_id;
    public int sub_type;    //0全部 1投票
    public int tag_id;          //筛选某个标签下得日志传入
    /**
     * With e_type 2, school_id must be set.
     */
    public int e_type;    //    1 查找班课数据 e_type必传 2：查找关联数据 activity_id必传

    public int school_id;   //关联查询时必传(此字段從日誌頁面傳入)
    public int last_time;   //上次查询的时间(年月日时分秒)
    /**
     * stime and etime are year-month text.
     */
    public String stime;  //筛选开始时间(xxxx-xx)
    public String etime;  //筛选结束时间(xxxx-xx)
    /**
     * 1 means data related to the user, 2 means friends' data unrelated to the user.
     */
    public int rt_type;     //1:与本人的关联数据 rt_type必传 2:与好友的但与本人无关
}
