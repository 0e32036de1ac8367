/*
 * Request for a track record filtered by education stage, with year left reserved.
 */
package com.alvolio.teacher.modules.main.vo;

import com.alvolio.teacher.base.BaseRequest;

public class GetTrackRecordRequest extends BaseRequest {
    public int edu_stage;
    public String year;     //预留字段
}
