package com.lanlelix.swipe;

import android.content.Context;
import android.view.View;

/**
 * Header of a pull-to-refresh layout: gives the header view and follows the refresh states
 * (idle, pulling down, release to refresh, refreshing, done) and the pull scale.
 */
public abstract class BGARefreshViewHolder {
    /**
     * Context from construction, for subclasses building their header.
     */
    protected Context mContext;
    /**
     * Whether the layout also offers loading more at the bottom.
     */
    protected boolean mIsLoadingMoreEnabled;
    /**
     * Not set here. Subclasses fill and keep it.
     */
    protected View mRefreshHeaderView;

    public BGARefreshViewHolder(Context context, boolean isLoadingMoreEnabled) {
        mContext = context;
        mIsLoadingMoreEnabled = isLoadingMoreEnabled;
    }

    /**
     * The header view the layout shows above its content.
     */
    public abstract View getRefreshHeaderView();

    public abstract void changeToIdle();

    public abstract void changeToPullDown();

    public abstract void changeToReleaseRefresh();

    /**
     * Refreshing runs until onEndRefreshing is called.
     */
    public abstract void changeToRefreshing();

    /**
     * Called when refreshing is over, before the state returns to idle.
     */
    public abstract void onEndRefreshing();

    /**
     * @param scale         pull distance relative to the header height, 0 to 1
     * @param moveYDistance pull distance in pixels
     */
    public abstract void handleScale(float scale, int moveYDistance);
}
