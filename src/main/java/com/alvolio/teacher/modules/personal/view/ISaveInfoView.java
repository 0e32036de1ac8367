/*
 * The callback SaveInfoPresenterImp uses to deliver the parsed save response.
 */
package com.alvolio.teacher.modules.personal.view;

import com.alvolio.teacher.base.BaseResponse;
import com.alvolio.teacher.base.IBaseView;

public interface ISaveInfoView extends IBaseView{
    void saveInfoCallBack(BaseResponse response);
}
