package com.lanlelix.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

/**
 * RecyclerView adapter over a list of items, with an optional load-more footer (more / no more
 * views) and item clicks. Subclasses only create their holders in
 * {@link #OnCreateViewHolder(ViewGroup, int)}.
 */
public abstract class RecyclerArrayAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    /**
     * View type of the footer row; subclasses' own types must differ from it.
     */
    private static final int TYPE_FOOTER = -0x100;

    protected List<T> mObjects;
    private DefaultEventDelegate mEventDelegate;
    protected OnItemClickListener mItemClickListener;
    private Context mContext;

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public RecyclerArrayAdapter(Context context) {
        mContext = context;
        mObjects = new ArrayList<>();
    }

    public Context getContext() {
        return mContext;
    }

    /**
     * Created by the first setMore or setNoMore. From then on the adapter always has a footer row.
     */
    private DefaultEventDelegate getEventDelegate() {
        if (mEventDelegate == null) {
            mEventDelegate = new DefaultEventDelegate(this);
            // getItemCount already counts the footer, so it sits at the last position. With 5
            // items it is inserted at 5.
            notifyItemInserted(getItemCount() - 1);
        }
        return mEventDelegate;
    }

    /**
     * Shows the view of layout res as footer while more items may come; the listener is asked for
     * them when it comes on screen.
     */
    public void setMore(@LayoutRes int res, OnLoadMoreListener listener) {
        DefaultEventDelegate delegate = getEventDelegate();
        delegate.setMore(inflateFooterView(res), listener);
    }

    /**
     * Footer view shown once loading has ended ({@link #stopMore()} or an empty page).
     */
    public void setNoMore(@LayoutRes int res) {
        DefaultEventDelegate delegate = getEventDelegate();
        delegate.setNoMore(inflateFooterView(res));
    }

    private View inflateFooterView(@LayoutRes int res) {
        // The throwaway parent gives the layout root its layout params. Passing false leaves the
        // view unattached, so the delegate can add it to the footer.
        return LayoutInflater.from(mContext).inflate(res, new FrameLayout(mContext), false);
    }

    /**
     * Ends loading more: shows the no-more footer and asks the listener no more.
     */
    public void stopMore() {
        // Does nothing before setMore or setNoMore.
        if (mEventDelegate != null) {
            mEventDelegate.stopLoadMore();
        }
    }

    void notifyFooterChanged() {
        // Only while a RecyclerView observes the adapter; before that no footer row is bound to
        // refresh.
        if (mEventDelegate != null && hasObservers()) {
            // The payload lets the item animator rebind the same holder instead of a new one.
            notifyItemChanged(getItemCount() - 1, TYPE_FOOTER);
        }
    }

    public void add(T object) {
        mObjects.add(object);
        // The insertion is notified before the delegate acts, so its rebind targets the footer at
        // its new last position.
        notifyItemInserted(mObjects.size() - 1);
        if (mEventDelegate != null) {
            mEventDelegate.addData(mObjects.size() - 1, 1);
        }
    }

    /**
     * Appends the items (a null collection adds nothing, which counts as an empty page).
     */
    public void addAll(Collection<? extends T> collection) {
        int count = collection == null ? 0 : collection.size();
        int start = mObjects.size();
        if (count > 0) {
            mObjects.addAll(collection);
            notifyItemRangeInserted(start, count);
        }
        if (mEventDelegate != null) {
            // Also called for an empty page, which is how the delegate learns there is no more.
            mEventDelegate.addData(start, count);
        }
    }

    public void addAll(T[] items) {
        // A null array passes on as null and counts as an empty page.
        addAll(items == null ? null : Arrays.asList(items));
    }

    public void clear() {
        mObjects.clear();
        if (mEventDelegate != null) {
            // The delegate goes back to INITIAL before the full rebind below.
            mEventDelegate.clear();
        }
        notifyDataSetChanged();
    }

    /**
     * The adapter's own list: changes to it show after a notify call.
     */
    public List<T> getAllData() {
        return mObjects;
    }

    public T getItem(int position) {
        return mObjects.get(position);
    }

    /**
     * Number of items, without the footer.
     */
    public int getCount() {
        return mObjects.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        // Plus one for the footer once the delegate exists, even while none of its views is
        // visible.
        return mObjects.size() + (mEventDelegate != null ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        // The footer is always at mObjects.size(), just after the last item.
        if (mEventDelegate != null && position == mObjects.size()) {
            return TYPE_FOOTER;
        }
        return getViewType(position);
    }

    /**
     * View type of the item at position; 0 unless overridden.
     */
    public int getViewType(int position) {
        return 0;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            FrameLayout row = new FrameLayout(parent.getContext());
            // RecyclerView.LayoutParams because the row is the holder's itemView. MATCH_PARENT
            // gives it the list's full width.
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            return new FooterViewHolder(row);
        }
        final BaseViewHolder viewHolder = OnCreateViewHolder(parent, viewType);
        // The listener is read when a holder is created. Holders created before
        // setOnItemClickListener get no click handler.
        if (mItemClickListener != null) {
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = viewHolder.getAdapterPosition();
                    // The position is checked at click time. It is NO_POSITION while the row is
                    // pending removal, and the footer is never reported.
                    if (mItemClickListener != null && position != RecyclerView.NO_POSITION
                            && position < mObjects.size()) {
                        mItemClickListener.onItemClick(v, position);
                    }
                }
            });
        }
        return viewHolder;
    }

    public abstract BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType);

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        if (holder instanceof FooterViewHolder) {
            // Footer holders exist only once the delegate does, so it is not null here.
            mEventDelegate.attachFooterTo((ViewGroup) holder.itemView);
            mEventDelegate.onFooterShown();
            return;
        }
        OnBindViewHolder(holder, position);
    }

    @SuppressWarnings("unchecked")
    public void OnBindViewHolder(BaseViewHolder holder, int position) {
        // Raw holder type, so the item reaches setData unchecked.
        holder.setData(getItem(position));
    }

    /**
     * In a grid the footer takes a whole row.
     */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = (GridLayoutManager) manager;
            // The lookup already in place is kept for every other position. If it is null, items
            // take one span.
            final GridLayoutManager.SpanSizeLookup lookup = gridManager.getSpanSizeLookup();
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (getItemViewType(position) == TYPE_FOOTER) {
                        // The footer fills the row, for example 3 of 3 spans in a three-column
                        // grid.
                        return gridManager.getSpanCount();
                    }
                    return lookup != null ? lookup.getSpanSize(position) : 1;
                }
            });
        }
    }

    /**
     * Type that marks the footer row. setData is never called on it.
     */
    static class FooterViewHolder extends BaseViewHolder<Object> {
        FooterViewHolder(View itemView) {
            super(itemView);
        }
    }
}
