/*
 * Requests details of one attendance record, described by a GetAttendaceDetailRequest, through
 * BaseModel.
 */
package com.alvolio.teacher.modules.main.model;

import com.alvolio.teacher.base.BaseModel;
import com.alvolio.teacher.common.net.TransactionListener;
import com.alvolio.teacher.common.net.URLs;
import com.alvolio.teacher.modules.main.vo.GetAttendaceDetailRequest;

/**
 * 签到详情
 */

public class GetAttendanceDetailModelImpl extends BaseModel {
    /**
     * Forwards vo and listener to get with URLs.GETATTENDETAIL; callers read the answer from
     * listener, not from a return value.
     */
    public void getAttendanceDetail(GetAttendaceDetailRequest vo, TransactionListener listener){
        get(URLs.GETATTENDETAIL,vo,listener);
    }
}
