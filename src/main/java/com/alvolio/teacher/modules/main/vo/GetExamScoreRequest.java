/*
 * Paged request for the student scores on one paper within one room, with optional keyword search.
 */
package com.alvolio.teacher.modules.main.vo;

import com.alvolio.teacher.base.BaseRequest;

public class GetExamScoreRequest extends BaseRequest {
    public String room_id;      //班级id
    public int id;              //试卷id
    public String keywords = "";
    public int page = 1;        //分页
}
