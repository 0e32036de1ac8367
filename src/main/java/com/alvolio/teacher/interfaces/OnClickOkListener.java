/*
 * Single-method callback for an OK click, named onCLickOk, that passes a type string.
 */
package com.alvolio.teacher.interfaces;

public interface OnClickOkListener {
    void onCLickOk(String type);
}
