/*
 * Single-method callback for a cancel click that passes a type string to the handler.
 */
package com.alvolio.teacher.interfaces;

public interface OnClickCancleListener {
    void onClickCancle(String type);
}
