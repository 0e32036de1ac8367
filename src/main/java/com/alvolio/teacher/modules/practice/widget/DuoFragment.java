/*
 * Duo practice screen on the shared testing fragment. initData parses the question's answer JSON
 * into a DuoAnswer with the shared Gson, and the URL getters then expose its background and banzou
 * files to the base class. Practice type 6 is returned here and also passed to the download bean.
 */
package com.alvolio.teacher.modules.practice.widget;

import com.squareup.otto.Subscribe;
import com.alvolio.teacher.R;
import com.alvolio.teacher.base.BaseTestingFragment;
import com.alvolio.teacher.event.SubmitEvent;
import com.alvolio.teacher.modules.practice.beans.DownloadBean;
import com.alvolio.teacher.modules.practice.beans.DuoAnswer;
import com.alvolio.teacher.utils.CommonUtils;

public class DuoFragment extends BaseTestingFragment<DuoAnswer> {

    @Override
    public int getLayoutId() {
        return R.layout.fragment_duo;
    }

    @Override
    public void initEvent() {
        super.initEvent();
    }

    @Override
    protected int getPracticeTypeConstants() {
        return 6;
    }

    @Override
    protected String getDownloadUrl() {
        // Dereferences mAnswer, so it depends on initData having run first.
        return mAnswer.background_file;
    }

    @Override
    protected void generateDownloadBean(String fileName) {
        // Uses the parameter for the first argument and the field this.fileName for the second.
        downloadBean = new DownloadBean(fileName,this.fileName,6);
    }

    @Override
    public void initData() {
        super.initData();

        // type 5 reads the answer from question_answer instead of answer
        if(mActivity.getType() == 5){
            mAnswer = CommonUtils.getGson().fromJson(practiceBean.question_answer,DuoAnswer.class);
        } else {
            mAnswer = CommonUtils.getGson().fromJson(practiceBean.answer,DuoAnswer.class);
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
    protected String getBanzouUrl() {
        return mAnswer.banzou_file;
    }

    @Override
    @Subscribe
    public void subscribeSubmitEvent(SubmitEvent submitEvent) {
        super.subscribeSubmitEvent(submitEvent);
    }



}
