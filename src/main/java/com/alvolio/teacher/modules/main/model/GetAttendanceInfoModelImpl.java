/*
 * Looks up an activity's attendance information through BaseModel and has no fields or caching of
 * its own.
 */
package com.alvolio.teacher.modules.main.model;

import com.alvolio.teacher.base.BaseModel;
import com.alvolio.teacher.common.net.TransactionListener;
import com.alvolio.teacher.common.net.URLs;
import com.alvolio.teacher.modules.main.vo.GetActivityAttendanceInfoRequest;

/**
 * 查看活动签到信息
 */

public class GetAttendanceInfoModelImpl extends BaseModel {
    /**
     * Calls get with URLs.mobileTeacherActivityAttendanceInfo, vo and listener; because the method
     * is void, data arrives only via listener.
     */
    public void getAttentdanceInfo(GetActivityAttendanceInfoRequest vo, TransactionListener listener){
        get(URLs.mobileTeacherActivityAttendanceInfo,vo,listener);
    }
}
