/*
 * Loads the class track-record list by passing a GetClassTrackRecordRequest to BaseModel's get
 * helper.
 */
package com.alvolio.teacher.modules.main.model;

import com.alvolio.teacher.base.BaseModel;
import com.alvolio.teacher.common.net.TransactionListener;
import com.alvolio.teacher.common.net.URLs;
import com.alvolio.teacher.modules.main.vo.GetClassTrackRecordRequest;

/**
 * 班级足迹列表
 */

public class GetClassTrackRecordModelImpl extends BaseModel {
    /**
     * Uses the endpoint URLs.GETCLASSTRACKRECORD; the caller supplies the listener, which is the
     * only route for the result.
     */
    public void getClassTrackRecordData(GetClassTrackRecordRequest vo, TransactionListener listener){
        get(URLs.GETCLASSTRACKRECORD,vo,listener);
    }
}
