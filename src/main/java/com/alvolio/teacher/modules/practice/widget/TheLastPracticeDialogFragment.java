/*
 * Displays the fragment_check_device layout and adds no event, data or view setup of its own.
 */
package com.alvolio.teacher.modules.practice.widget;

import com.alvolio.teacher.R;
import com.alvolio.teacher.base.BaseFragment;

public class TheLastPracticeDialogFragment extends BaseFragment {
    @Override
    public int getLayoutId() {
        return R.layout.fragment_check_device;
    }

    @Override
    public void initEvent() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {

    }
}
