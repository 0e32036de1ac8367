/*
 * The callback FeedBackPresenterImp uses to deliver the parsed feedback response.
 */
package com.alvolio.teacher.modules.personal.view;

import com.alvolio.teacher.base.BaseResponse;
import com.alvolio.teacher.base.IBaseView;

public interface IFeedBackView extends IBaseView{
    void feedBackCallBack(BaseResponse response);
}
