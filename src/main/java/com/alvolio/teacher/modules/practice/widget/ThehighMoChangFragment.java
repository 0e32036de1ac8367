/*
 * Practice screen for the 模唱 question, built on BaseTestingFragment with TheHighAnswer as its
 * answer type. initData parses the answer JSON into mAnswer, and the download and accompaniment
 * hooks then both read background_file from it. Because those hooks dereference mAnswer, they only
 * work after initData has run.
 */
package com.alvolio.teacher.modules.practice.widget;

import com.squareup.otto.Subscribe;
import com.alvolio.teacher.R;
import com.alvolio.teacher.base.BaseTestingFragment;
import com.alvolio.teacher.event.SubmitEvent;
import com.alvolio.teacher.modules.practice.beans.DownloadBean;
import com.alvolio.teacher.modules.practice.beans.TheHighAnswer;
import com.alvolio.teacher.utils.CommonUtils;

/**
 * 模唱
 */
public class ThehighMoChangFragment extends BaseTestingFragment<TheHighAnswer> {

    @Override
    public int getLayoutId() {
        return R.layout.fragment_thehigh_mo_chang;
    }

    @Override
    protected int getPracticeTypeConstants() {
        // Fixed type code 4; generateDownloadBean passes the same value.
        return 4;
    }

    @Override
    protected void initPerformanceBySubClass() {

    }

    @Override
    protected String getDownloadUrl() {
        // Same file as getBanzouUrl, so the downloaded file and the accompaniment are one
        // resource.
        return mAnswer.background_file;
    }

    @Override
    protected void generateDownloadBean(String url) {
        downloadBean = new DownloadBean(url, fileName, 4);
    }

    @Override
    protected String getBanzouUrl() {
        return mAnswer.background_file;
    }

    @Override
    public void initData() {
        // The base setup runs first, and the parse below reads practiceBean and mActivity.
        super.initData();
        // type 5 reads the answer from question_answer instead of answer
        if (mActivity.getType() == 5) {
            mAnswer = CommonUtils.getGson().fromJson(practiceBean.question_answer, TheHighAnswer.class);
        } else {
            mAnswer = CommonUtils.getGson().fromJson(practiceBean.answer, TheHighAnswer.class);
        }
    }

    @Override
    public void timeEnd() {
        // Stops only the countdown; submitting is left to the submit event.
        tb_time_remaining.clearTimer();
    }

    @Override
    @Subscribe
    public void subscribeSubmitEvent(SubmitEvent submitEvent) {
        // Otto finds @Subscribe handlers only on methods the registered class itself declares, so
        // this override keeps the inherited handling reachable for this fragment.
        super.subscribeSubmitEvent(submitEvent);
    }
}
