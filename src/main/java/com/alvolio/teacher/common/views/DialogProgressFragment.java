/*
 * Shows a title-less dialog with a NumberProgressBar that the caller drives through
 * onProgressChange(long, long), giving a done count and a total. initView finds the bar in
 * rootView, and initEvent registers this fragment as the bar's listener. That listener's
 * onProgressChange(int, int) does nothing.
 */
package com.alvolio.teacher.common.views;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.daimajia.numberprogressbar.NumberProgressBar;
import com.daimajia.numberprogressbar.OnProgressBarListener;
import com.alvolio.teacher.R;
import com.alvolio.teacher.base.BaseFragment;

public class DialogProgressFragment extends BaseFragment implements OnProgressBarListener {

    private OnDoneListener mOnDoneListener;
    NumberProgressBar npb_download_progress;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE); // 无标题

        View view = super.onCreateView(inflater, container, savedInstanceState);
        return view;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_dialog_fragment_progress;
    }

    @Override
    public void initEvent() {
        npb_download_progress.setOnProgressBarListener(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        // The bar is looked up by hand rather than bound, so it stays null until initView runs.
        npb_download_progress = (NumberProgressBar) rootView.findViewById(R.id.npb_download_progress);
    }

    public void onProgressChange(long num, long total) {
        // Turns the counts into a whole percentage. Multiplying in long before dividing avoids int
        // overflow on large counts, and integer division truncates: 37 of 150 gives 3700 / 150 =
        // 24. total must be above zero.
        npb_download_progress.setProgress((int) ((num * 100) / total));
    }

    /**
     * NumberProgressBar 的回调，进度由上面的方法设置，这里不需要处理。
     */
    @Override
    public void onProgressChange(int current, int max) {
    }

    public interface OnDoneListener {
        void onDone();
    }

    public void setOnDoneListener(OnDoneListener onDoneListener) {
        mOnDoneListener = onDoneListener;
    }
}
