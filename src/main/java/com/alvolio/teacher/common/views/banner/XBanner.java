/*
 * Holds a ViewPager and, over its bottom edge, a bar with tip text and point indicators. setData
 * inflates one view per model into mViews and lets the XBannerAdapter fill each one. It then
 * rebuilds the points and installs an XBannerPageAdapter that serves those same views, selects
 * page 0 and starts auto play. mAutoPlayTask moves to the next page every 3 s, wrapping to the
 * first, while mIsAutoPlaying is set. Touches pause the timer and window visibility starts and
 * stops it. onPageSelected keeps points and tip in step with the current page.
 */
package com.alvolio.teacher.common.views.banner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.LayoutRes;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Banner of pages, one per model, each inflated from the same item layout and filled by the
 * {@link XBannerAdapter}. With more than one page it turns to the next page every few seconds
 * (from the last back to the first) while shown and not touched; point indicators (and tips, if
 * given) show the current page.
 */
public class XBanner extends RelativeLayout implements ViewPager.OnPageChangeListener {
    private static final long AUTO_PLAY_INTERVAL = 3000;

    private ViewPager mViewPager;
    private LinearLayout mPointContainer;
    private TextView mTipView;
    /**
     * Page views are created once per setData and reused by the pager adapter instead of being
     * inflated per position. Throughout the class, the size of this list is the page count.
     */
    private final List<View> mViews = new ArrayList<>();
    private List<?> mModels = new ArrayList<>();
    /**
     * Null hides the tip view. If it is shorter than the page count, pages past its end keep the
     * previous text.
     */
    private List<String> mTips;
    /**
     * Kept so initPoints can reapply the choice after rebuilding the points.
     */
    private boolean mPointsIsVisible = true;
    private boolean mIsAutoPlaying = false;
    private XBannerAdapter mAdapter;
    private OnItemClickListener mOnItemClickListener;
    private final int mPointSize;
    private final int mPointSpacing;

    /**
     * Reposts itself after each step, so one post keeps the loop going until stopAutoPlay removes
     * it or mIsAutoPlaying turns false.
     */
    private final Runnable mAutoPlayTask = new Runnable() {
        @Override
        public void run() {
            if (!mIsAutoPlaying || mViews.size() <= 1) {
                return;
            }
            // With 4 pages, the step from page 3 (the last) computes (3 + 1) % 4 = 0, so the
            // banner scrolls back to the first page.
            mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % mViews.size(), true);
            postDelayed(this, AUTO_PLAY_INTERVAL);
        }
    };

    public interface OnItemClickListener {
        void onItemClick(XBanner banner, int position);
    }

    public interface XBannerAdapter {
        /**
         * Fills view, the page of model at position.
         */
        void loadBanner(XBanner banner, Object model, View view, int position);
    }

    public XBanner(Context context) {
        this(context, null);
    }

    public XBanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPointSize = dp(6);
        mPointSpacing = dp(4);

        // The pager fills the banner, and the bottom bar added after it is drawn on top of its
        // lower edge.
        mViewPager = new ViewPager(context);
        mViewPager.addOnPageChangeListener(this);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        LinearLayout bottomBar = new LinearLayout(context);
        bottomBar.setOrientation(LinearLayout.HORIZONTAL);
        bottomBar.setGravity(Gravity.CENTER_VERTICAL);
        bottomBar.setPadding(dp(10), dp(6), dp(10), dp(6));
        LayoutParams barParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        barParams.addRule(ALIGN_PARENT_BOTTOM);
        addView(bottomBar, barParams);

        mTipView = new TextView(context);
        mTipView.setTextColor(Color.WHITE);
        mTipView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        mTipView.setSingleLine();
        // Width 0 with weight 1 gives the tip all the width the points leave free, to their left.
        bottomBar.addView(mTipView, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));

        mPointContainer = new LinearLayout(context);
        mPointContainer.setOrientation(LinearLayout.HORIZONTAL);
        bottomBar.addView(mPointContainer, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setPointsIsVisible(boolean isVisible) {
        mPointsIsVisible = isVisible;
        mPointContainer.setVisibility(isVisible ? VISIBLE : GONE);
    }

    /**
     * Shows one page per model, each inflated from layoutResId; tips, when not null, are texts
     * shown beside the points for each page.
     */
    public void setData(@LayoutRes int layoutResId, List<?> models, List<String> tips) {
        // Stops auto play first so the task cannot change pages while mViews is being rebuilt.
        stopAutoPlay();
        mModels = models == null ? new ArrayList<>() : models;
        mTips = tips;
        mViews.clear();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (int i = 0; i < mModels.size(); i++) {
            // The pager is passed only to build layout params, and the view is not attached here;
            // instantiateItem attaches each view when the pager asks for its page.
            View view = inflater.inflate(layoutResId, mViewPager, false);
            mViews.add(view);
            // With no adapter set yet, the pages stay empty until setmAdapter fills them.
            if (mAdapter != null) {
                mAdapter.loadBanner(this, mModels.get(i), view, i);
            }
        }
        mTipView.setVisibility(mTips == null ? GONE : VISIBLE);
        initPoints();
        // A new adapter instance makes the pager drop its old pages and request the new views.
        mViewPager.setAdapter(new XBannerPageAdapter());
        mViewPager.setCurrentItem(0, false);
        // Called directly so that page 0's point and tip are marked even if the pager reports no
        // page change.
        onPageSelected(0);
        startAutoPlay();
    }

    /**
     * Sets who fills the pages and fills the pages already there; pages of later data are filled
     * as they are created.
     */
    public void setmAdapter(XBannerAdapter adapter) {
        mAdapter = adapter;
        for (int i = 0; i < mViews.size(); i++) {
            // Index i of mViews matches index i of mModels, because setData builds both lists
            // together.
            mAdapter.loadBanner(this, mModels.get(i), mViews.get(i), i);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    private void initPoints() {
        mPointContainer.removeAllViews();
        mPointContainer.setVisibility(mPointsIsVisible ? VISIBLE : GONE);
        // With one page or none, no points are shown, though the container is still cleared.
        if (mViews.size() <= 1) {
            return;
        }
        for (int i = 0; i < mViews.size(); i++) {
            View point = new View(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(mPointSize, mPointSize);
            // Every point, including the first, has the spacing as its left margin.
            params.leftMargin = mPointSpacing;
            mPointContainer.addView(point, params);
        }
    }

    private static GradientDrawable pointDrawable(boolean selected) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);
        // The current page's point is solid white and the others are half-transparent white.
        drawable.setColor(selected ? Color.WHITE : Color.parseColor("#80ffffff"));
        return drawable;
    }

    public void startAutoPlay() {
        // Stopping first removes any pending post, so repeated calls never queue the task twice.
        stopAutoPlay();
        // With one page or none the timer is never started and mIsAutoPlaying stays false.
        if (mViews.size() > 1) {
            mIsAutoPlaying = true;
            postDelayed(mAutoPlayTask, AUTO_PLAY_INTERVAL);
        }
    }

    public void stopAutoPlay() {
        mIsAutoPlaying = false;
        removeCallbacks(mAutoPlayTask);
    }

    /**
     * Pauses auto play while a finger is down.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Only the pending post is removed. mIsAutoPlaying stays true, so ACTION_UP or
                // ACTION_CANCEL restarts the full 3 s wait from the moment of release.
                if (mIsAutoPlaying) {
                    removeCallbacks(mAutoPlayTask);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mIsAutoPlaying) {
                    removeCallbacks(mAutoPlayTask);
                    postDelayed(mAutoPlayTask, AUTO_PLAY_INTERVAL);
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // Each time the window becomes visible, auto play restarts if there is more than one page,
        // even if it had been stopped by a stopAutoPlay call.
        if (visibility == VISIBLE) {
            startAutoPlay();
        } else {
            stopAutoPlay();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAutoPlay();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * Shows page position: turns to it if another page is current, and marks its point and tip.
     */
    @Override
    public void onPageSelected(int position) {
        if (position < 0 || position >= mViews.size()) {
            return;
        }
        // When called from setData this brings the pager to the given page. When the pager itself
        // reports the page, that page is already current and nothing moves.
        if (mViewPager.getCurrentItem() != position) {
            mViewPager.setCurrentItem(position, false);
        }
        for (int i = 0; i < mPointContainer.getChildCount(); i++) {
            // Every point gets a new drawable, and only the point at position is drawn as
            // selected.
            mPointContainer.getChildAt(i).setBackgroundDrawable(pointDrawable(i == position));
        }
        if (mTips != null && position < mTips.size()) {
            mTipView.setText(mTips.get(position));
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    private class XBannerPageAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return mViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            View view = mViews.get(position);
            // The view may still sit in a pager from an earlier adapter. It is detached first
            // because ViewGroup.addView refuses a view that already has a parent.
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        // Reports the position captured when the page was created, which is its
                        // index in mViews.
                        mOnItemClickListener.onItemClick(XBanner.this, position);
                    }
                }
            });
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Only removes the view from the pager; it stays in mViews and is reused when the
            // pager creates that page again.
            container.removeView((View) object);
        }
    }
}
