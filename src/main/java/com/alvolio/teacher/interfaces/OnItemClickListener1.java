/*
 * Item click callback that receives only the clicked position as an int.
 */
package com.alvolio.teacher.interfaces;

public interface OnItemClickListener1 {
    void onItemClick(int position);
}
