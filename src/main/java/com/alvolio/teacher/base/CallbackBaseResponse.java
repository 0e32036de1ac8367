/*
 * Carries a message and numeric code; without arguments, msg stays null and code is 0.
 */
package com.alvolio.teacher.base;

public class CallbackBaseResponse {
    public String msg;
    public int code = 0;

    public CallbackBaseResponse(String msg, int code) {
        this.msg = msg;
        this.code = code;
    }

    public CallbackBaseResponse() {
    }

}
