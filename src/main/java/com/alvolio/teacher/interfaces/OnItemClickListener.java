package com.alvolio.teacher.interfaces;

import android.view.View;
import android.widget.ImageView;

public interface OnItemClickListener {

    /**
     * Values for the direction argument of onConnectionPointClick: LEFT for the left dot, RIGHT
     * for the right dot.
     */
    int LEFT = 0x00;
    int RIGHT = 0x01;

    void onItemClick(View view, int state, int position);
    /**
     * 网络图片连线触发事件
     * @param view  整个ItemView
     * @param point 圆点
     * @param position
     * @param direction 表示触发的是左边圆点or右边圆点
     */
    void onConnectionPointClick(View view, ImageView point, int position, int direction);
}
