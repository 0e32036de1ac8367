/*
 * Retrieves the list of missing homework by sending a GetHomeworkMissRequest through BaseModel's
 * get helper.
 */
package com.alvolio.teacher.modules.main.model;

import com.alvolio.teacher.base.BaseModel;
import com.alvolio.teacher.common.net.TransactionListener;
import com.alvolio.teacher.common.net.URLs;
import com.alvolio.teacher.modules.main.vo.GetHomeworkMissRequest;

/**
 * 作业缺交列表
 */

public class GetHomeworkMissModelImpl extends BaseModel {
    /**
     * Uses URLs.GETHOMEWORKMISS; callers must supply a listener, since the void method has no
     * other way to deliver data.
     */
    public void getHomeworkMissData(GetHomeworkMissRequest vo, TransactionListener listener){
        get(URLs.GETHOMEWORKMISS,vo,listener);
    }
}
