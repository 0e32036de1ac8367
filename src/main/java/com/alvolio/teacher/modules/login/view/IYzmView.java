/*
 * Receives YzmPresenterImpl's results, with one success method and one error method for each
 * request, getYzm and check; the error methods carry no failure details.
 */
package com.alvolio.teacher.modules.login.view;

import com.alvolio.teacher.base.IBaseView;
import com.alvolio.teacher.modules.login.vo.CheckYzmResponse;
import com.alvolio.teacher.modules.login.vo.GetYzmResponse;

/**
 * 类描述：验证码接口回调
 */
public interface IYzmView extends IBaseView {


    void getYzmError();

    void checkYzmError();

    void getYzmCallback(GetYzmResponse response);

    void checkYzmCallback(CheckYzmResponse response);
}
