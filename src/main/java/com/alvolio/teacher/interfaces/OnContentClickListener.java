/*
 * No-argument callback fired when some content is clicked.
 */
package com.alvolio.teacher.interfaces;

public interface OnContentClickListener {
    void onContentClick();
}
