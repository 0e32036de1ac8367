/*
 * Paged request for the homework scores of one record, with optional keyword filtering.
 */
package com.alvolio.teacher.modules.main.vo;

import com.alvolio.teacher.base.BaseRequest;

public class GetHomeworkScoreRequest extends BaseRequest {
    public int record_id;
    public String keywords = "";        //添加搜索功能
    public int page = 1;            //分页
}
