/*
 * Operations an adapter exposes for inserting data, pausing or stopping load-more, and clearing;
 * the footer view is switched between more, no-more and error states through separate setters.
 */
package com.lanlelix.adapter;

import android.view.View;

/**
 * RecyclerArrayAdapter Events
 */
public interface EventDelegate {

    public void addData(int position, int addItemCount);

    //stop refresh
    public void stopLoadMore();

    public void pauseLoadMore();

    public void resumeLoadMore();

    public void clear();

    //footer view
    public void setMore(View view, RecyclerArrayAdapter.OnLoadMoreListener loadMoreListener);

    public void setNoMore(View view);

    public void setErrorMore(View view);

}
