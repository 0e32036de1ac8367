/*
 * Fetches the information-message list from URLs.getInformationMessageList through BaseModel's
 * inherited get helper.
 */
package com.alvolio.teacher.modules.main.model;

import com.alvolio.teacher.base.BaseModel;
import com.alvolio.teacher.common.net.TransactionListener;
import com.alvolio.teacher.common.net.URLs;
import com.alvolio.teacher.modules.main.vo.GetInformationMessageRequest;

/**
 * 获取资讯消息列表
 */

public class GetInformationMessageModelImpl extends BaseModel {
    /**
     * Passes the caller's vo and listener directly; any parameters come from vo alone, since this
     * method adds none.
     */
    public void getInformationMessageData(GetInformationMessageRequest vo, TransactionListener listener){
        get(URLs.getInformationMessageList,vo,listener);
    }
}
