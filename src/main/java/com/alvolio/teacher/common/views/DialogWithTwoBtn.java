package com.alvolio.teacher.common.views;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.alvolio.teacher.R;
import com.alvolio.teacher.utils.StringUtils;

/**
 * Message dialog with a cancel and a confirm button, built by its {@link Builder}.
 */
public class DialogWithTwoBtn {

    /**
     * As in DialogHaveTitleWithTwoBtn, the "positive" listener goes on the cancel button (left)
     * and the "negative" one on the confirm button (right). Texts not set keep "取消" / "确定".
     */
    public static class Builder {
        private Context context;
        private String message;
        private String confirm;
        private String cancle;
        private DialogInterface.OnClickListener positiveButtonClickListener;
        private DialogInterface.OnClickListener negativeButtonClickListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setCancle(String cancle) {
            this.cancle = cancle;
            return this;
        }

        public Builder setConfirm(String confirm) {
            this.confirm = confirm;
            return this;
        }

        public Builder setPositiveButton(DialogInterface.OnClickListener listener) {
            this.positiveButtonClickListener = listener;
            return this;
        }

        public Builder setNegativeButton(DialogInterface.OnClickListener listener) {
            this.negativeButtonClickListener = listener;
            return this;
        }

        /**
         * Builds the dialog, not shown yet; a button without a listener just closes it.
         */
        public CustomDialog create() {
            final CustomDialog dialog = new CustomDialog(context, R.style.Dialog);
            View layout = LayoutInflater.from(context).inflate(R.layout.dialog_with_two_btn, null);
            TextView tvMessage = (TextView) layout.findViewById(R.id.dialog_two_btn_message);
            TextView tvCancel = (TextView) layout.findViewById(R.id.dialog_two_btn_cancel);
            TextView tvConfirm = (TextView) layout.findViewById(R.id.dialog_two_btn_confirm);
            if (!StringUtils.isEmpty(message)) {
                tvMessage.setText(message);
            }
            if (!StringUtils.isEmpty(cancle)) {
                tvCancel.setText(cancle);
            }
            if (!StringUtils.isEmpty(confirm)) {
                tvConfirm.setText(confirm);
            }
            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (positiveButtonClickListener != null) {
                        positiveButtonClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                    } else {
                        dialog.dismiss();
                    }
                }
            });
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
