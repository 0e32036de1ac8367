/*
 * AppCompatEditText subclass that forwards all three constructors unchanged and adds no behaviour
 * of its own.
 */
package com.alvolio.teacher.common.views;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

/**
 * 登录、注册界面的输入框。
 */
public class CustomeEditText extends AppCompatEditText {

    public CustomeEditText(Context context) {
        super(context);
    }

    /**
     * This is the constructor used when the view is inflated from XML.
     */
    public CustomeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomeEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
