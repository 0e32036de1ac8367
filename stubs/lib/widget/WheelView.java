/*
 * Stand-in for the Android wheel picker's WheelView (kankan wheel, here in the top-level package
 * widget): a View showing five rows of its adapter's items with the current one in the middle
 * between two lines. Dragging moves the wheel item by item and it settles on the nearest item
 * when released; tapping a row above or below the middle selects that row. No fling animation.
 * Item changes go to the OnWheelChangedListeners, drags to the OnWheelScrollListeners.
 */
package widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import widget.adapters.WheelViewAdapter;

/**
 * Has no cyclic mode and no way to change the five visible rows, both of which the wheel library
 * offers.
 */
public class WheelView extends View {

    /** Rows shown, the current one in the middle. */
    private static final int VISIBLE_ITEMS = 5;

    private WheelViewAdapter viewAdapter;
    private int currentItem = 0;

    /** Item rows, drawn onto this view's canvas; rebuilt when the current item moves. */
    private final LinearLayout itemsLayout;
    private boolean itemsDirty = true;
    private int itemHeight = 0;

    /** Pixels the rows are dragged from their rest position (positive = down). */
    private int scrollingOffset = 0;
    private boolean isScrollingPerformed = false;
    private float downY;
    private float lastTouchedY;
    private final int touchSlop;
    private final Paint linePaint = new Paint();

    private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();
    private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<OnWheelScrollListener>();

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        itemsLayout = new LinearLayout(context);
        itemsLayout.setOrientation(LinearLayout.VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        linePaint.setColor(0xFFCCCCCC);
        linePaint.setStrokeWidth(Math.max(1f, context.getResources().getDisplayMetrics().density));
    }

    public void setViewAdapter(WheelViewAdapter viewAdapter) {
        this.viewAdapter = viewAdapter;
        scrollingOffset = 0;
        itemsDirty = true;
        requestLayout();
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * 设置当前项；超出范围的下标被忽略。改变时通知 OnWheelChangedListener。
     */
    public void setCurrentItem(int index) {
        if (viewAdapter == null || index < 0 || index >= viewAdapter.getItemsCount()) {
            return;
        }
        scrollingOffset = 0;
        changeCurrentItem(index);
        invalidate();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    private void changeCurrentItem(int index) {
        if (index == currentItem) {
            return;
        }
        int old = currentItem;
        currentItem = index;
        itemsDirty = true;
        for (OnWheelChangedListener listener : new ArrayList<OnWheelChangedListener>(changingListeners)) {
            listener.onChanged(this, old, currentItem);
        }
    }

    private void notifyScrollingStarted() {
        for (OnWheelScrollListener listener : new ArrayList<OnWheelScrollListener>(scrollingListeners)) {
            listener.onScrollingStarted(this);
        }
    }

    private void notifyScrollingFinished() {
        for (OnWheelScrollListener listener : new ArrayList<OnWheelScrollListener>(scrollingListeners)) {
            listener.onScrollingFinished(this);
        }
    }

    /**
     * Fills the rows around the current item (one extra above and below for dragging) and
     * measures them to the given width (0 = as wide as they need).
     */
    private void buildItems(int width) {
        itemsLayout.removeAllViews();
        if (viewAdapter != null) {
            int half = VISIBLE_ITEMS / 2 + 1;
            for (int i = currentItem - half; i <= currentItem + half; i++) {
                // No convertView is ever passed, so every rebuild inflates fresh views; the wheel
                // library recycles item views between rebuilds.
                itemsLayout.addView(viewAdapter.getItem(i, null, itemsLayout));
            }
        }
        int widthSpec = width > 0 ? MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        itemsLayout.measure(widthSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        itemsLayout.layout(0, 0, itemsLayout.getMeasuredWidth(), itemsLayout.getMeasuredHeight());
        itemHeight = itemsLayout.getChildCount() > 0 ? itemsLayout.getChildAt(0).getMeasuredHeight() : 0;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int padH = getPaddingLeft() + getPaddingRight();
        buildItems(widthMode == MeasureSpec.EXACTLY ? widthSize - padH : 0);
        itemsDirty = true;

        int width = itemsLayout.getMeasuredWidth() + padH;
        if (widthMode == MeasureSpec.EXACTLY) {
            width = widthSize;
        } else if (widthMode == MeasureSpec.AT_MOST) {
            width = Math.min(width, widthSize);
        }
        int height = itemHeight * VISIBLE_ITEMS + getPaddingTop() + getPaddingBottom();
        if (heightMode == MeasureSpec.EXACTLY) {
            height = heightSize;
        } else if (heightMode == MeasureSpec.AT_MOST) {
            height = Math.min(height, heightSize);
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        itemsDirty = true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (itemsDirty) {
            buildItems(getWidth() - getPaddingLeft() - getPaddingRight());
            itemsDirty = false;
        }
        int centerTop = (getHeight() - itemHeight) / 2;
        int half = VISIBLE_ITEMS / 2 + 1;
        canvas.save();
        canvas.clipRect(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
        canvas.translate(getPaddingLeft(), centerTop - half * itemHeight + scrollingOffset);
        itemsLayout.draw(canvas);
        canvas.restore();
        // Two plain lines are drawn here, where the wheel library draws a centre highlight
        // drawable and top and bottom shadow gradients.
        canvas.drawLine(0, centerTop, getWidth(), centerTop, linePaint);
        canvas.drawLine(0, centerTop + itemHeight, getWidth(), centerTop + itemHeight, linePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || viewAdapter == null || viewAdapter.getItemsCount() == 0) {
            return true;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                lastTouchedY = downY;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (!isScrollingPerformed && Math.abs(event.getY() - downY) > touchSlop) {
                    isScrollingPerformed = true;
                    notifyScrollingStarted();
                }
                if (isScrollingPerformed) {
                    doScroll((int) (event.getY() - lastTouchedY));
                    lastTouchedY = event.getY();
                }
                break;
            case MotionEvent.ACTION_UP:
                if (isScrollingPerformed) {
                    finishScrolling();
                } else if (itemHeight > 0) {
                    // A tap on a row above or below the middle selects that row.
                    int distance = (int) event.getY() - getHeight() / 2;
                    // The wheel library scrolls to the tapped row with an animation. Here the item
                    // jumps there at once, with the scrolling-started and scrolling-finished calls
                    // sent around the jump.
                    int items = (distance > 0 ? distance + itemHeight / 2 : distance - itemHeight / 2) / itemHeight;
                    int target = Math.max(0, Math.min(currentItem + items, viewAdapter.getItemsCount() - 1));
                    if (target != currentItem) {
                        notifyScrollingStarted();
                        setCurrentItem(target);
                        notifyScrollingFinished();
                    } else {
                        performClick();
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                if (isScrollingPerformed) {
                    finishScrolling();
                }
                break;
        }
        return true;
    }

    /**
     * Moves the rows by delta pixels; whenever half a row is passed the current item changes.
     */
    private void doScroll(int delta) {
        scrollingOffset += delta;
        if (itemHeight == 0) {
            return;
        }
        int count = viewAdapter.getItemsCount();
        int shift = Math.round((float) scrollingOffset / itemHeight);
        int pos = Math.max(0, Math.min(currentItem - shift, count - 1));
        scrollingOffset -= (currentItem - pos) * itemHeight;
        // At either end the rows go no further than half a row.
        int limit = itemHeight / 2;
        if (pos == 0 && scrollingOffset > limit) {
            scrollingOffset = limit;
        }
        if (pos == count - 1 && scrollingOffset < -limit) {
            scrollingOffset = -limit;
        }
        changeCurrentItem(pos);
        invalidate();
    }

    private void finishScrolling() {
        isScrollingPerformed = false;
        // The rows drop back to rest at once. The wheel library instead animates them to the
        // nearest item before it tells the scroll listeners that scrolling has finished.
        scrollingOffset = 0;
        invalidate();
        notifyScrollingFinished();
    }
}
