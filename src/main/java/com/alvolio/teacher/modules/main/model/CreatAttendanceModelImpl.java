/*
 * Issues the create-attendance call through BaseModel's inherited request helper and holds no
 * state of its own.
 */
package com.alvolio.teacher.modules.main.model;

import com.alvolio.teacher.base.BaseModel;
import com.alvolio.teacher.common.net.TransactionListener;
import com.alvolio.teacher.common.net.URLs;
import com.alvolio.teacher.modules.main.vo.CreatAttendanceRequest;

/**
 * 创建活动签到
 */

public class CreatAttendanceModelImpl extends BaseModel {
    /**
     * Hands vo and listener to get with URLs.CREATATTENDANCE; since the method is void, any result
     * must come back through listener.
     */
    public void creatAttendance(CreatAttendanceRequest vo, TransactionListener listener){
        get(URLs.CREATATTENDANCE,vo,listener);
    }
}
