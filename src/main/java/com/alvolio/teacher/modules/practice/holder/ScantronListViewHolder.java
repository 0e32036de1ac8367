/*
 * Holds a title, a no-item label and a grid for one scantron list row.
 */
package com.alvolio.teacher.modules.practice.holder;

import android.widget.TextView;

import com.alvolio.teacher.common.views.MyGridView;

public class ScantronListViewHolder {
    public TextView tv_no_item;
    public TextView tv_scanstron_title;
    public MyGridView gv_scantron;
}
