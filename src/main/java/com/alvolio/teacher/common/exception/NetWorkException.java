/*
 * IOException carrying a numeric error code and, optionally, the exception behind it, both in
 * public fields.
 */
package com.alvolio.teacher.common.exception;

import java.io.IOException;

public class NetWorkException extends IOException {

    public int errorCode;
    public Exception exception;

    public NetWorkException(int errorCode) {
        this.errorCode = errorCode;
    }

    public NetWorkException(int errorCode, Exception e) {
        this.errorCode = errorCode;
        this.exception = e;
    }
}
