/*
 * Builds a two-button message dialog from a fixed layout. The Dialog subclass only forwards its
 * constructors; the work is done in Builder. The caller chains setters for the message, the two
 * button texts and the two listeners. create then inflates the layout, wires each listener that
 * was given, fills in each non-empty text and returns a CustomDialog with the Dialog style.
 * Neither button dismisses the dialog by itself, so closing it is up to the listeners.
 */
package com.alvolio.teacher.common.views;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.alvolio.teacher.R;
import com.alvolio.teacher.utils.StringUtils;

public class DialogHaveTitleWithTwoBtn extends Dialog {
    public DialogHaveTitleWithTwoBtn(@NonNull Context context) {
        super(context);
    }

    public DialogHaveTitleWithTwoBtn(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }


    /**
     * Holds the settings until create is called. Each setter returns this so calls can be chained,
     * and calling a setter again replaces the earlier value.
     */
    public static class Builder {
        private Context context;
        private String message;
        private String confirm;
        private String cancle;
        private OnClickListener positiveButtonClickListener,
                negativeButtonClickListener;

        /**
         * Constructor using a context for this builder and the {@link CustomDialog} it creates.
         */
        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Set the Dialog message from String.
         */
        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }
        /**
         * This text ends up on the positiveButton view, while setConfirm's text goes on
         * tv_confirm; see create.
         */
        public Builder setCancle(String cancle) {
            this.cancle = cancle;
            return this;
        }
        public Builder setConfirm(String confirm) {
            this.confirm = confirm;
            return this;
        }

        /**
         * Set the Dialog message from resource
         */
        public Builder setMessage(int message) {
            // context.getText returns a CharSequence. It is converted to a plain String, so any
            // styling in the resource text is dropped.
            this.message = context
                    .getText(message).toString();
            return this;
        }

        public Builder setPositiveButton(OnClickListener listener) {
            this.positiveButtonClickListener = listener;
            return this;
        }


        public Builder setNegativeButton( OnClickListener listener) {
            this.negativeButtonClickListener = listener;
            return this;
        }


        /**
         * Create the custom dialog
         */
        public CustomDialog create() {
            // Each call inflates a fresh layout and a new dialog, so one Builder can produce
            // several dialogs with the same settings.
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // instantiate the dialog with the custom Theme
            final CustomDialog dialog = new CustomDialog(context,
                    R.style.Dialog);
            // The layout is inflated without a parent, so the root element's layout_ attributes
            // are not applied during inflation.
            View layout = inflater.inflate(R.layout.dialog_layout_del_exam, null);
            // positive listener goes on the positiveButton view
            if (positiveButtonClickListener != null) {
                ((TextView) layout.findViewById(R.id.positiveButton))
                        .setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {
                                // The final dialog captured here is handed to the listener with
                                // BUTTON_POSITIVE, so the listener can dismiss it.
                                positiveButtonClickListener.onClick(dialog,
                                        DialogInterface.BUTTON_POSITIVE);
                            }
                        });
            }
            // negative listener goes on the tv_confirm view
            if (negativeButtonClickListener != null) {
                ((TextView) layout.findViewById(R.id.tv_confirm))
                        .setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {
                                negativeButtonClickListener.onClick(dialog,
                                        DialogInterface.BUTTON_NEGATIVE);
                            }
                        });
            }
            // The message is parsed as HTML, so tags such as <b> are rendered, and characters like
            // < or & must be escaped to show literally. The two button texts are set as plain
            // strings.
            if (!StringUtils.isEmpty(message)) {
                TextView content = (TextView) layout
                        .findViewById(R.id.text_content);
                content.setText(Html.fromHtml(message));
            }
            if (!StringUtils.isEmpty(confirm)) {
                TextView tv_confirm = (TextView) layout
                        .findViewById(R.id.tv_confirm);
                tv_confirm.setText(confirm);
            }
            // cancle labels positiveButton, the same view the positive listener was attached to
            // above.
            if (!StringUtils.isEmpty(cancle)) {
                TextView positiveButton = (TextView) layout
                        .findViewById(R.id.positiveButton);
                positiveButton.setText(cancle);
            }


            dialog.setContentView(layout);
            return dialog;
        }
    }
}
