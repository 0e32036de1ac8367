/*
 * Builds a dialog with an optional title, a message and one button. The setters only store values
 * on the Builder. create() inflates the dialog_login_error layout into a CustomDialog using the
 * R.style.Dialog theme and fills it from the values held at that moment. The caller shows the
 * returned dialog, and setters called after create() do not change it.
 */
package com.alvolio.teacher.common.views;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.alvolio.teacher.R;
import com.alvolio.teacher.utils.StringUtils;

/**
 * 登录相关的提示对话框：标题（为空时不显示）、内容和一个确定按钮。
 */
public class LoginErrorDialog {

    public static class Builder {
        private Context context;
        private String title;
        private String message;
        /**
         * 按钮文字，为空时用布局中的"确定"。
         */
        protected String confirm;
        private DialogInterface.OnClickListener positiveButtonClickListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setPositiveButton(DialogInterface.OnClickListener listener) {
            this.positiveButtonClickListener = listener;
            return this;
        }

        /**
         * 创建对话框，不显示。
         */
        public CustomDialog create() {
            final CustomDialog dialog = new CustomDialog(context, R.style.Dialog);
            View layout = LayoutInflater.from(context).inflate(R.layout.dialog_login_error, null);
            TextView tvTitle = (TextView) layout.findViewById(R.id.tv_title);
            // A title that StringUtils treats as empty hides the title view entirely (GONE) rather
            // than leaving a blank line above the message.
            if (StringUtils.isEmpty(title)) {
                tvTitle.setVisibility(View.GONE);
            } else {
                tvTitle.setText(title);
            }
            ((TextView) layout.findViewById(R.id.text_content)).setText(message);
            TextView positiveButton = (TextView) layout.findViewById(R.id.positiveButton);
            // Without a confirm text the button keeps whatever text the layout gives it.
            if (!StringUtils.isEmpty(confirm)) {
                positiveButton.setText(confirm);
            }
            // With a listener, the button hands it the dialog and BUTTON_POSITIVE and leaves
            // dismissing to the listener. Without one, the button just dismisses the dialog.
            positiveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (positiveButtonClickListener != null) {
                        positiveButtonClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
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
