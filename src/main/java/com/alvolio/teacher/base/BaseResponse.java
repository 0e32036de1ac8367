/*
 * Response type that inherits msg and code, with code defaulting to 0.
 */
package com.alvolio.teacher.base;

public class BaseResponse extends CallbackBaseResponse{

    public BaseResponse() {
    }

}
