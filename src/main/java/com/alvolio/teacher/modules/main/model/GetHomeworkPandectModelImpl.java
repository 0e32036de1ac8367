/*
 * Requests class homework data from URLs.GETHOMEWORKPANDECT and leaves the network work to
 * BaseModel.
 */
package com.alvolio.teacher.modules.main.model;

import com.alvolio.teacher.base.BaseModel;
import com.alvolio.teacher.common.net.TransactionListener;
import com.alvolio.teacher.common.net.URLs;
import com.alvolio.teacher.modules.main.vo.GetHomeworkPandectRequest;

/**
 * 该班级作业
 */

public class GetHomeworkPandectModelImpl extends BaseModel {
    /**
     * Forwards vo and listener untouched; the class has no fields, so calls share nothing here.
     */
    public void getHomeworkPandectData(GetHomeworkPandectRequest vo, TransactionListener listener){
        get(URLs.GETHOMEWORKPANDECT,vo,listener);
    }
}
