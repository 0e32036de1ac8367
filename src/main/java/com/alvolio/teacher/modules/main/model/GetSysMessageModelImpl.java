/*
 * Fetches the system-message list from URLs.getSysMessageList through BaseModel and holds no
 * state.
 */
package com.alvolio.teacher.modules.main.model;

import com.alvolio.teacher.base.BaseModel;
import com.alvolio.teacher.common.net.TransactionListener;
import com.alvolio.teacher.common.net.URLs;
import com.alvolio.teacher.modules.main.vo.GetSysMessageRequest;

/**
 * 获取系统消息列表
 */

public class GetSysMessageModelImpl extends BaseModel {
    /**
     * Passes vo and listener straight to get; any results come back via listener.
     */
    public void getSysMessageData(GetSysMessageRequest vo, TransactionListener listener){
        get(URLs.getSysMessageList,vo,listener);
    }
}
