package com.alvolio.teacher.common.views;

import android.content.Context;

/**
 * Message dialog with a cancel and a confirm button: the same dialog as DialogHaveTitleWithTwoBtn,
 * whose Builder it takes as is (the "positive" listener on cancel, the "negative" one on confirm).
 */
public class DialogWithTwoBtn extends DialogHaveTitleWithTwoBtn {

    /**
     * Only delegates; dialog layout and behaviour come from DialogHaveTitleWithTwoBtn.
     */
    public DialogWithTwoBtn(Context context) {
        super(context);
    }

    public static class Builder extends DialogHaveTitleWithTwoBtn.Builder {

        public Builder(Context context) {
            super(context);
        }
    }
}
