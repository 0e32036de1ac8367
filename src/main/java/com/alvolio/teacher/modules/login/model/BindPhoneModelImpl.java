/*
 * Sends a bind-phone request to URLs.bindTeacherPhone through the inherited get helper, and the
 * result reaches the caller only through the given TransactionListener.
 */
package com.alvolio.teacher.modules.login.model;

import com.alvolio.teacher.base.BaseModel;
import com.alvolio.teacher.common.net.TransactionListener;
import com.alvolio.teacher.common.net.URLs;
import com.alvolio.teacher.modules.login.vo.BindPhoneRequest;

public class BindPhoneModelImpl extends BaseModel {


    public void bindPhone(BindPhoneRequest model, TransactionListener callback) {
        get(URLs.bindTeacherPhone, model, callback);
    }


}
