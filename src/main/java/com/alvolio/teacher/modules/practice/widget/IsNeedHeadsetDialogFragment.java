/*
 * Fragment that only supplies the fragment_is_need_headset_dialog layout; its data, view and event
 * hooks are empty, so it adds no behaviour.
 */
package com.alvolio.teacher.modules.practice.widget;

import com.alvolio.teacher.R;
import com.alvolio.teacher.base.BaseFragment;

public class IsNeedHeadsetDialogFragment extends BaseFragment{

    @Override
    public int getLayoutId() {
        return R.layout.fragment_is_need_headset_dialog;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {

    }

    @Override
    public void initEvent() {

    }
}
