/*
 * Generic grid click callback that delivers the clicked item of type T and an int id.
 */
package com.alvolio.teacher.interfaces;

public interface OnGridItemClickListener<T> {
    void onGridItemClick(T t, int id);
}
