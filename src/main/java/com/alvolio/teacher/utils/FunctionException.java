/*
 * Checked exception with no fields of its own.
 */
package com.alvolio.teacher.utils;

public class FunctionException extends  Exception {
    public FunctionException(String msg)
    {
    }
}
