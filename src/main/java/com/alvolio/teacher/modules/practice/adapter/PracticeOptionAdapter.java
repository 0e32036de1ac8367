/*
 * Binds answer options (ItemWrapper<SingleAnswer.Item>) to PracticeOptionViewHolder rows and holds
 * the selection state those rows read and write. Each holder gets the adapter as its play-click
 * listener and is given the current image-preview listener. The adapter forwards play clicks to
 * the OnRadioButtonClickListener and image clicks to the preview listener. The selection state is
 * a set of checked positions, a play position and previous single and multiple selections, where
 * -1 means none.
 */
package com.alvolio.teacher.modules.practice.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lanlelix.adapter.BaseViewHolder;
import com.lanlelix.adapter.RecyclerArrayAdapter;
import com.alvolio.teacher.R;
import com.alvolio.teacher.modules.practice.beans.ItemWrapper;
import com.alvolio.teacher.modules.practice.beans.SingleAnswer;
import com.alvolio.teacher.modules.practice.holder.PracticeOptionViewHolder;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class PracticeOptionAdapter extends RecyclerArrayAdapter<ItemWrapper<SingleAnswer.Item>> implements PracticeOptionViewHolder.OnPlayClickListener, PracticeOptionViewHolder.OnImagePreivewListener {

    private OnRadioButtonClickListener onRadioButtonClickListener;
    /**
     * A HashSet, so adding a position twice keeps one entry.
     */
    private Set<Integer> checkedItems = new HashSet<>();
    private int mPlayCheckPosition=-1;
    private int mPrevSelected = -1;
    private List<Integer> mMultiPrevSelected;

    /**
     * Refers only to the most recently created holder. Each OnCreateViewHolder call overwrites it.
     */
    private PracticeOptionViewHolder practiceOptionViewHolder;
    private PracticeOptionViewHolder.OnImagePreivewListener mOnImagePreivewListener;
    public boolean canScale=false;
    public int scalePosition=-1;
    /**
     * Call this before rows are created. Each holder is handed the listener value current at
     * creation, so holders made earlier keep the old one.
     */
    public void setOnImagePreivewListener(PracticeOptionViewHolder.OnImagePreivewListener onImagePreivewListener) {
        mOnImagePreivewListener = onImagePreivewListener;
    }

    public PracticeOptionAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        practiceOptionViewHolder = new PracticeOptionViewHolder(parent, R.layout.item_practice_option, this);
        practiceOptionViewHolder.setOnPlayClickListener(this);
        // Passes the listener itself, not this adapter, so the holder calls it directly.
        practiceOptionViewHolder.setOnImagePreivewListener(mOnImagePreivewListener);
        return practiceOptionViewHolder;
    }

    public void setOnRadioButtonClick(OnRadioButtonClickListener onRadioButtonClickListener) {
        this.onRadioButtonClickListener = onRadioButtonClickListener;
    }

    @Override
    public void onPlayClick(int index, boolean isChecked) {
        // The listener is not null-checked, so setOnRadioButtonClick must run before any play
        // click reaches a holder.
        onRadioButtonClickListener.OnRadioButtonClick(index, isChecked);
    }

    public void removeCheckedPosition(int position) {
        // position is boxed to Integer and Set.remove(Object) removes that value. A position not
        // in the set is ignored.
        checkedItems.remove(position);
    }

    public void clearCheckedItems() {
        checkedItems.clear();
    }

    @Override
    public void onImageClick(int index, ImageView imageView) {
        mOnImagePreivewListener.onImageClick(index,imageView);
    }

    public Set<Integer> getCheckedItems() {
        // Returns the live set, so changes made by the caller act on the adapter's own selection.
        return checkedItems;
    }

    public void addCheckedPosition(int mCheckPosition) {
        checkedItems.add(mCheckPosition);
    }

    public void addCheckedPositions(List<Integer> indexs) {
        checkedItems.addAll(indexs);
    }

    public int getmPlayCheckPosition() {
        return mPlayCheckPosition;
    }

    public void setmPrevSelected(int mPrevSelected) {
        this.mPrevSelected = mPrevSelected;
    }

    public List<Integer> getMultiPrevSelected() {
        return mMultiPrevSelected;
    }

    public void setMultiPrevSelected(List<Integer> multiPrevSelected) {
        mMultiPrevSelected = multiPrevSelected;
    }

    public int getmPrevSelected() {
        return mPrevSelected;
    }

    public void setmPlayCheckPosition(int mPlayCheckPosition) {
        this.mPlayCheckPosition = mPlayCheckPosition;
    }

    public interface OnRadioButtonClickListener {
        void OnRadioButtonClick(int index, boolean isChecked);

    }
}
