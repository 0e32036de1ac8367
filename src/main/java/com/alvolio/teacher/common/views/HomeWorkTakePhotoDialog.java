/*
 * The Builder keeps a context and an optional listener. create inflates dialog_take_photo into a
 * CustomDialog styled with R.style.Dialog, wires its three buttons and pins the window to the
 * bottom at full width. The camera and album buttons both go through choose, which forwards
 * WHICH_CAMERA or WHICH_ALBUM to the listener. Each create call builds a new dialog.
 */
package com.alvolio.teacher.common.views;

import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.alvolio.teacher.R;

/**
 * Bottom dialog offering "拍照" and "从相册选择", built by its {@link Builder}.
 */
public class HomeWorkTakePhotoDialog {

    /**
     * Values passed as the which argument to the listener; they are this dialog's own codes, not
     * the DialogInterface.BUTTON_ constants.
     */
    public static final int WHICH_CAMERA = 1;
    public static final int WHICH_ALBUM = 2;

    public static class Builder {
        private Context context;
        private DialogInterface.OnClickListener takePhotoClickListener;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Called with which = {@link #WHICH_CAMERA} or {@link #WHICH_ALBUM}; the listener closes
         * the dialog itself. "取消" just closes it.
         */
        public Builder setTakePhotoClickListener(DialogInterface.OnClickListener listener) {
            this.takePhotoClickListener = listener;
            return this;
        }

        public CustomDialog create() {
            // final so the click handlers below can capture it.
            final CustomDialog dialog = new CustomDialog(context, R.style.Dialog);
            View layout = LayoutInflater.from(context).inflate(R.layout.dialog_take_photo, null);
            layout.findViewById(R.id.dialog_take_photo_camera).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    choose(dialog, WHICH_CAMERA);
                }
            });
            layout.findViewById(R.id.dialog_take_photo_album).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    choose(dialog, WHICH_ALBUM);
                }
            });
            layout.findViewById(R.id.dialog_take_photo_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            // The layout was inflated with a null parent, so its root's own layout params are
            // dropped and the window size comes from setLayout below.
            dialog.setContentView(layout);
            Window window = dialog.getWindow();
            if (window != null) {
                window.setGravity(Gravity.BOTTOM);
                // Full width with content height, anchored to the bottom edge, shows the dialog as
                // a panel at the bottom of the screen.
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            return dialog;
        }

        /**
         * Without a listener a choice only closes the dialog; with one, the listener is
         * responsible for dismissing it.
         */
        private void choose(DialogInterface dialog, int which) {
            if (takePhotoClickListener != null) {
                takePhotoClickListener.onClick(dialog, which);
            } else {
                dialog.dismiss();
            }
        }
    }
}
