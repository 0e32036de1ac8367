/*
 * Wraps two calls, both through the inherited get helper: getYzm targets URLs.GET_YZM and check
 * targets URLs.CHECK_YZM, and each returns its outcome through the caller's TransactionListener.
 */
package com.alvolio.teacher.modules.login.model;

import com.alvolio.teacher.base.BaseModel;
import com.alvolio.teacher.base.IBaseView;
import com.alvolio.teacher.common.net.TransactionListener;
import com.alvolio.teacher.common.net.URLs;
import com.alvolio.teacher.modules.login.vo.CheckYzmRequest;
import com.alvolio.teacher.modules.login.vo.GetYzmRequest;

/**
 * 类描述：验证码相关接口调用
 */
public class YzmModelImpl extends BaseModel {


    /**
     * Built with the presenter's view, which is passed on to BaseModel.
     */
    public YzmModelImpl(IBaseView mView) {
        super(mView);
    }

    public void getYzm(GetYzmRequest model, TransactionListener callback) {
        get(URLs.GET_YZM, model, callback);
    }

    public void check(CheckYzmRequest model, TransactionListener callback) {
        get(URLs.CHECK_YZM, model, callback);
    }
}
