/*
 * RegistePresenterImpl reports here: registerCallBack gets the parsed RegisteResponse, and
 * registerError signals failure without any details.
 */
package com.alvolio.teacher.modules.login.view;

import com.alvolio.teacher.base.IBaseView;
import com.alvolio.teacher.modules.login.vo.RegisteResponse;

/**
 * 类描述：注册接口回调
 */
public interface IRegisteView extends IBaseView {
    void registerCallBack(RegisteResponse response);
    void registerError();
}
