/*
 * Callback pair a view implements for deleting a message: one takes the parsed response, the other
 * signals failure.
 */
package com.alvolio.teacher.modules.main.view;

import com.alvolio.teacher.base.IBaseView;
import com.alvolio.teacher.modules.main.vo.DelSystemMessageResponse;

/**
 * Description: 删除消息
 */
public interface DelSystemMessageView extends IBaseView{
    void delInfoMessageCallBack(DelSystemMessageResponse mResult);
    void delInfoMessageError();
}
