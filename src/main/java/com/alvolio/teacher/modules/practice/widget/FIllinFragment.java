/*
 * Fill-in practice screen kept as a minimal testing fragment. It extends the base as a raw type,
 * returns 0 as the practice type and null for both file URLs, and builds no download bean.
 */
package com.alvolio.teacher.modules.practice.widget;

import android.os.Bundle;

import com.alvolio.teacher.R;
import com.alvolio.teacher.base.BaseTestingFragment;

public class FIllinFragment extends BaseTestingFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (getArguments() != null) {
            }
    }

    @Override
    public int getLayoutId() {
            return R.layout.fragment_fillin;
    }

    @Override
    protected int getPracticeTypeConstants() {
            return 0;
    }

    @Override
    protected String getDownloadUrl() {
            return null;
    }

    @Override
    protected void generateDownloadBean(String downloadUrl) {

    }

    @Override
    protected String getBanzouUrl() {
            return null;
    }

    @Override
    public void initData() {
            super.initData();
    }

    @Override
    protected void initPerformanceBySubClass() {

    }

    /**
     * Empty and without a super call, so the base class's view setup is skipped; initEvent below
     * skips the base event wiring in the same way.
     */
    @Override
    public void initView() {

    }

    @Override
    public void initEvent() {

    }
}
