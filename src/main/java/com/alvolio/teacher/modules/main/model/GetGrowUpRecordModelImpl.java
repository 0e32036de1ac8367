/*
 * Reads growth-record data by forwarding a GetGrowUpRecordRequest through BaseModel's get helper.
 */
package com.alvolio.teacher.modules.main.model;

import com.alvolio.teacher.base.BaseModel;
import com.alvolio.teacher.common.net.TransactionListener;
import com.alvolio.teacher.common.net.URLs;
import com.alvolio.teacher.modules.main.vo.GetGrowUpRecordRequest;

/**
 * 查看成长档案接口
 */

public class GetGrowUpRecordModelImpl extends BaseModel {
    /**
     * Targets URLs.GETGROWUPRECORD; vo is passed unchanged, and results are available only through
     * listener.
     */
    public void getGrowUpRecordData(GetGrowUpRecordRequest vo, TransactionListener listener){
        get(URLs.GETGROWUPRECORD,vo,listener);
    }
}
