/*
 * Fetches the attendance list by forwarding a GetAttendaceRequest to BaseModel's inherited get
 * helper.
 */
package com.alvolio.teacher.modules.main.model;

import com.alvolio.teacher.base.BaseModel;
import com.alvolio.teacher.common.net.TransactionListener;
import com.alvolio.teacher.common.net.URLs;
import com.alvolio.teacher.modules.main.vo.GetAttendaceRequest;

/**
 * 签到列表
 */

public class GetAttendanceDataModelImpl extends BaseModel {
    /**
     * Sends vo with URLs.ATTENTDANCELIST; the void return means list data must come back through
     * listener.
     */
    public void getAttentdanceData(GetAttendaceRequest vo, TransactionListener listener){
        get(URLs.ATTENTDANCELIST,vo,listener);
    }
}
