package com.alvolio.teacher.modules.main.vo;

import com.alvolio.teacher.base.BaseRequest;

/**
 * room_id filters class track records. grade is used by the grow-up query, and year is reserved.
 */
public class GetClassTrackRecordRequest extends BaseRequest {
    /***
     * "year":"2018", //预留字段二期有接口需求使用
     "room_id":"55",
     "grade":1

     传入 room_id，grade 筛选日志
     */

    public String year;
    public String room_id;      //trackRecord传入
    public int grade;           //growUp传入
}
