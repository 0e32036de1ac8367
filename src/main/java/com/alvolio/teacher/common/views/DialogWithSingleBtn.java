package com.alvolio.teacher.common.views;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.alvolio.teacher.R;
import com.alvolio.teacher.utils.StringUtils;

/**
 * Message dialog with one button, built by its {@link Builder}.
 */
public class DialogWithSingleBtn {

    /**
     * The "negative" listener goes on the single confirm button, as in DialogWithTwoBtn.
     */
    public static class Builder {
        private Context context;
        private String message;
        private String confirm;
        private DialogInterface.OnClickListener negativeButtonClickListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setConfirm(String confirm) {
            this.confirm = confirm;
            return this;
        }

        public Builder setNegativeButton(DialogInterface.OnClickListener listener) {
            this.negativeButtonClickListener = listener;
            return this;
        }

        /**
         * Builds the dialog, not shown yet; without a listener the button just closes it.
         */
        public CustomDialog create() {
            final CustomDialog dialog = new CustomDialog(context, R.style.Dialog);
            View layout = LayoutInflater.from(context).inflate(R.layout.dialog_with_single_btn, null);
            TextView tvMessage = (TextView) layout.findViewById(R.id.dialog_single_btn_message);
            TextView tvConfirm = (TextView) layout.findViewById(R.id.dialog_single_btn_confirm);
            if (!StringUtils.isEmpty(message)) {
                tvMessage.setText(message);
            }
            if (!StringUtils.isEmpty(confirm)) {
                tvConfirm.setText(confirm);
            }
            tvConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (negativeButtonClickListener != null) {
                        negativeButtonClickListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                    } else {
                        dialog.dismiss();
                    }
                }
            });
            dialog.setContentView(layout);
            return dialog;
        }
    }
}
