package com.alvolio.teacher.modules.main.vo;

import com.alvolio.teacher.base.BaseRequest;

/**
 * room_id filters track records and grade filters grow-up records. year is reserved.
 */
public class GetGrowUpRecordRequest extends BaseRequest {
    /***
     * "year":"近三年", //预留字段二期有接口需求使用
     "room_id":"55",
     "grade":"2",

     传入 room_id，grade 筛选日志
     */

    public String year;
    public String room_id;      //trackRecord传入
    public int grade;           //growUp传入
}
