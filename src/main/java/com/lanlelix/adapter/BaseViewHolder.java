package com.lanlelix.adapter;

import android.content.Context;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Row holder for {@link RecyclerArrayAdapter}: inflates its own layout and is bound with
 * {@link #setData(Object)}.
 */
public abstract class BaseViewHolder<M> extends RecyclerView.ViewHolder {

    /**
     * For a row view built by the caller, as the adapter does for its footer row.
     */
    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Inflates res into parent's layout params without attaching it.
     */
    public BaseViewHolder(ViewGroup parent, @LayoutRes int res) {
        // attachToRoot is false because RecyclerView adds the row itself, and a view that already
        // has a parent cannot be added again.
        super(LayoutInflater.from(parent.getContext()).inflate(res, parent, false));
    }

    /**
     * Called by the adapter with the item at this row; subclasses fill their views here.
     */
    public void setData(M data) {
    }

    /**
     * Typed findViewById on the row view.
     */
    @SuppressWarnings("unchecked")
    protected <T extends View> T $(@IdRes int id) {
        // Null when the row has no view with this id. A wrong T fails with ClassCastException
        // where the result is assigned.
        return (T) itemView.findViewById(id);
    }

    protected Context getContext() {
        return itemView.getContext();
    }
}
