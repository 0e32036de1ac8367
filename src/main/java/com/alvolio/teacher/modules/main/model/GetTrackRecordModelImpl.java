/*
 * Loads the campus track-record list by forwarding a GetTrackRecordRequest to BaseModel's get.
 */
package com.alvolio.teacher.modules.main.model;

import com.alvolio.teacher.base.BaseModel;
import com.alvolio.teacher.common.net.TransactionListener;
import com.alvolio.teacher.common.net.URLs;
import com.alvolio.teacher.modules.main.vo.GetTrackRecordRequest;

/**
 * 校区足迹列表
 */

public class GetTrackRecordModelImpl extends BaseModel {
    /**
     * Targets URLs.GETTRACKRECORD; the class-level list uses URLs.GETCLASSTRACKRECORD instead.
     */
    public void getTrackRecordData(GetTrackRecordRequest vo, TransactionListener listener){
        get(URLs.GETTRACKRECORD,vo,listener);
    }
}
