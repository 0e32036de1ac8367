/*
 * No-argument callback invoked when a delete control is clicked.
 */
package com.alvolio.teacher.interfaces;

public interface OnDeleteClickListener {
    void onClickDelete();
}
