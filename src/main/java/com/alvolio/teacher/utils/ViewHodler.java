package com.alvolio.teacher.utils;

import android.util.SparseArray;
import android.view.View;

/**
 * View-holder helper for list adapters: finds a child of a row view once and keeps it in the
 * row's tag.
 */
public class ViewHodler {

    @SuppressWarnings("unchecked")
    public static <T extends View> T get(View view, int id) {
        // This holder takes over the row's tag; a tag of any other type makes this cast throw
        // ClassCastException.
        SparseArray<View> viewHolder = (SparseArray<View>) view.getTag();
        if (viewHolder == null) {
            viewHolder = new SparseArray<>();
            view.setTag(viewHolder);
        }
        View childView = viewHolder.get(id);
        if (childView == null) {
            childView = view.findViewById(id);
            // A missing id is stored as null and searched again on the next call.
            viewHolder.put(id, childView);
        }
        return (T) childView;
    }
}
