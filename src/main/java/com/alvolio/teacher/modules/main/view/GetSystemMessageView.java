/*
 * Callback pair for fetching system messages: the parsed GetSysMessageResponse, or a no-argument
 * failure notice.
 */
package com.alvolio.teacher.modules.main.view;

import com.alvolio.teacher.base.IBaseView;
import com.alvolio.teacher.modules.main.vo.GetSysMessageResponse;

/**
 * Description: 获取系统消息
 */
public interface GetSystemMessageView  extends IBaseView{
    void getSysMessageCallBack(GetSysMessageResponse mResult);
    void getSysMessageError();
}
