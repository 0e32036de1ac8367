/*
 * BaseRequest subclass holding public passwd and account strings.
 */
package com.alvolio.teacher.modules.login.vo;

import com.alvolio.teacher.base.BaseRequest;

public class LoginRequest extends BaseRequest {

    /**
     * Takes passwd first, then account; both are String, so swapped arguments still compile.
     */
    public LoginRequest(String passwd, String account) {
        this.passwd = passwd;
        this.account = account;
    }

    public LoginRequest(){

    }
    public String passwd;
    public String account;
}
