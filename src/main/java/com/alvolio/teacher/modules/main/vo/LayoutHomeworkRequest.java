package com.alvolio.teacher.modules.main.vo;

import com.alvolio.teacher.base.BaseRequest;

/**
 * type 0 assigns, 1 assigns now, 2 withdraws. Scheduled sends pass 1 for homework and 2 for
 * practice.
 */
public class LayoutHomeworkRequest extends BaseRequest {
    public int homeworks_id;
    public int type;       //0:布置作业,1立即布置,2撤销布置,定时发布
    //    定时：传 HOMEWORK = 1(作业), EXERCISE = 2(练习)；
//    立即:传 通行字段参数
    public String room_ids;
    /**
     * Boxed Long, so it can stay null. It is used for homework only.
     */
    public Long end_time;   //结束时间
//        用于 HOMEWORK(作业) 使用字段参数

}
