/*
 * Asks the server to delete system messages described by a DelSystemMessageRequest, delegating the
 * call to BaseModel.
 */
package com.alvolio.teacher.modules.main.model;

import com.alvolio.teacher.base.BaseModel;
import com.alvolio.teacher.common.net.TransactionListener;
import com.alvolio.teacher.common.net.URLs;
import com.alvolio.teacher.modules.main.vo.DelSystemMessageRequest;

/**
 * 删除系统消息
 */

public class DelSystemMessageModelImpl extends BaseModel {
    /**
     * Delegates to get with URLs.delSysMessage; nothing is returned, so any outcome must come
     * through listener.
     */
    public void delSystemMessageData(DelSystemMessageRequest vo, TransactionListener listener){
        get(URLs.delSysMessage,vo,listener);
    }
}
