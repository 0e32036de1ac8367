/*
 * BaseRequest subclass with a public mobile string and an int type; the empty constructor leaves
 * mobile null and type 0.
 */
package com.alvolio.teacher.modules.login.vo;

import com.alvolio.teacher.base.BaseRequest;

/**
 * @description: 验证码
 */

public class GetYzmRequest extends BaseRequest{

    public GetYzmRequest(String mobile, int type) {
        this.mobile = mobile;
        this.type = type;
    }

    public GetYzmRequest(){

    }
    public String mobile;
    public int type;
}
