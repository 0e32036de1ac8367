/*
 * BaseRequest subclass with five public String fields: mobile, name, passwd, re_passwd and client.
 */
package com.alvolio.teacher.modules.login.vo;

import com.alvolio.teacher.base.BaseRequest;

/**
 * @description: 注册
 */
public class RegisterRequest extends BaseRequest {

    /**
     * All five parameters are Strings, so passing them out of order compiles but fills the wrong
     * fields.
     */
    public RegisterRequest(String mobile, String name, String passwd, String re_passwd, String client) {
        this.mobile = mobile;
        this.name = name;
        this.passwd = passwd;
        this.re_passwd = re_passwd;
        this.client = client;
    }

    public RegisterRequest() {

    }

    public String mobile;

    public String name;

    public String passwd;

    public String re_passwd;

    public String client;
}
