/*
 * Groups three homework requests, each forwarding its own request type to BaseModel's get with a
 * separate URL constant. The methods share no state, so they can be called in any order.
 */
package com.alvolio.teacher.modules.main.model;

import com.alvolio.teacher.base.BaseModel;
import com.alvolio.teacher.common.net.TransactionListener;
import com.alvolio.teacher.common.net.URLs;
import com.alvolio.teacher.modules.main.vo.CheckStartedHomeworkRequest;
import com.alvolio.teacher.modules.main.vo.GetHomeworkRequest;
import com.alvolio.teacher.modules.main.vo.GetLayoutedHomeworkRequest;

/**
 * 该班级作业
 */

public class GetHomeworkDataModelImpl extends BaseModel {
    /**
     * Fetches the class homework list from URLs.GETHOMEWORKLIST; the output comes back via
     * listener.
     */
    public void getHomeworkData(GetHomeworkRequest vo, TransactionListener listener){
        get(URLs.GETHOMEWORKLIST,vo,listener);
    }

    /**
     * Requests the data behind URLs.GETLAYOUTEDHOMEWORK and passes the caller's vo unchanged.
     */
    public void getLayoutedHomeworkData(GetLayoutedHomeworkRequest vo,TransactionListener listener){
        get(URLs.GETLAYOUTEDHOMEWORK,vo,listener);
    }

    /**
     * Queries URLs.CHECKSTARTEDHOMEWORK with a CheckStartedHomeworkRequest; like the other two
     * methods, it returns nothing directly.
     */
    public void checkStartedHomeworkData(CheckStartedHomeworkRequest vo,TransactionListener listener){
        get(URLs.CHECKSTARTEDHOMEWORK,vo,listener);
    }
}
