/*
 * BaseRequest subclass holding public String fields mobile, new_passwd and re_passwd, set by the
 * three-argument constructor or left null by the empty one.
 */
package com.alvolio.teacher.modules.login.vo;

import com.alvolio.teacher.base.BaseRequest;

public class ForgetPswRequest extends BaseRequest{

    public ForgetPswRequest(String mobile, String new_passwd,String re_passwd) {
        this.mobile = mobile;
        this.new_passwd = new_passwd;
        this.re_passwd = re_passwd;
    }

    public ForgetPswRequest(){

    }
    public String mobile;

    public String new_passwd;

    public String re_passwd;
}
