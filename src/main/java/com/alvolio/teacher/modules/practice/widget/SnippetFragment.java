/*
 * Runs a practice page whose answer is a SnippetAnswer and leaves layout, playback and submit
 * handling to BaseTestingFragment. The parsed answer's background_file serves as both the download
 * URL and the getBanzouUrl value, and 3 is passed as the practice type and as the DownloadBean
 * type.
 */
package com.alvolio.teacher.modules.practice.widget;

import com.squareup.otto.Subscribe;
import com.alvolio.teacher.R;
import com.alvolio.teacher.base.BaseTestingFragment;
import com.alvolio.teacher.event.SubmitEvent;
import com.alvolio.teacher.modules.practice.beans.DownloadBean;
import com.alvolio.teacher.modules.practice.beans.SnippetAnswer;
import com.alvolio.teacher.utils.CommonUtils;

public class SnippetFragment extends BaseTestingFragment<SnippetAnswer> {

    @Override
    public int getLayoutId() {
        return R.layout.fragment_snippet;
    }

    @Override
    public void initEvent() {
        super.initEvent();
    }

    @Override
    protected int getPracticeTypeConstants() {
        return 3;
    }

    @Override
    protected String getDownloadUrl() {
        return ((SnippetAnswer) mAnswer).background_file;
    }

    @Override
    protected void generateDownloadBean(String url) {
        downloadBean = new DownloadBean(url, fileName, 3);
    }

    @Override
    protected String getBanzouUrl() {
        return ((SnippetAnswer) mAnswer).background_file;
    }

    @Override
    public void initData() {
        super.initData();
        // Type 5 reads question_answer and every other type reads answer, so each call replaces
        // mAnswer.
        if (mActivity.getType() == 5) {
            mAnswer = CommonUtils.getGson().fromJson(practiceBean.question_answer, SnippetAnswer.class);
        } else {
            mAnswer = CommonUtils.getGson().fromJson(practiceBean.answer, SnippetAnswer.class);
        }

    }

    @Override
    public void initView() {
        super.initView();

    }

    @Override
    protected void initPerformanceBySubClass() {

    }

    @Override
    @Subscribe
    public void subscribeSubmitEvent(SubmitEvent event) {
        super.subscribeSubmitEvent(event);
    }

}
