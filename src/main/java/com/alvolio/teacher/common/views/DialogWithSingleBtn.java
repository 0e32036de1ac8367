package com.alvolio.teacher.common.views;

import android.content.Context;
import android.content.DialogInterface;

/**
 * Message dialog with one confirm button: the dialog of LoginErrorDialog without a title, whose
 * button takes the "negative" listener and the confirm text.
 */
public class DialogWithSingleBtn {

    public static class Builder extends LoginErrorDialog.Builder {

        public Builder(Context context) {
            super(context);
        }

        public Builder setConfirm(String confirm) {
            this.confirm = confirm;
            return this;
        }

        /**
         * Delegates to setPositiveButton, which drives the dialog's one button.
         */
        public Builder setNegativeButton(DialogInterface.OnClickListener listener) {
            setPositiveButton(listener);
            return this;
        }
    }
}
