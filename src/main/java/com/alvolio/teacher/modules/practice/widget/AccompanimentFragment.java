/*
 * Accompaniment practice screen built on the shared testing fragment. initData parses the
 * question's answer JSON into an AccompanimentAnswer, and the getters then hand the base class the
 * background and banzou file URLs and a download bean. The value 7 is returned as the practice
 * type and also passed to the download bean, so the two stay in step.
 */
package com.alvolio.teacher.modules.practice.widget;

import com.squareup.otto.Subscribe;
import com.alvolio.teacher.R;
import com.alvolio.teacher.base.BaseTestingFragment;
import com.alvolio.teacher.event.SubmitEvent;
import com.alvolio.teacher.modules.practice.beans.AccompanimentAnswer;
import com.alvolio.teacher.modules.practice.beans.DownloadBean;
import com.alvolio.teacher.utils.JsonUtils;

public class AccompanimentFragment extends BaseTestingFragment<AccompanimentAnswer> {


    @Override
    protected int getPracticeTypeConstants() {
        return 7;
    }


    @Override
    protected String getDownloadUrl() {
       // Dereferences mAnswer, so this depends on initData having parsed the answer first.
       return mAnswer.background_file;
    }

    @Override
    protected void generateDownloadBean(String fileName) {
        // The parameter fileName and the field this.fileName are separate values; keep this
        // argument order if either one changes.
        downloadBean = new DownloadBean(fileName,this.fileName,7);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_accompaniment;
    }

    @Override
    protected void initPerformanceBySubClass() {

    }

    @Override
    protected String getBanzouUrl() {
        return mAnswer.banzou_file;
    }

    @Override
    public void initData() {
        super.initData();

        // type 5 reads the answer from question_answer instead of answer
        if(mActivity.getType() == 5){
            mAnswer = JsonUtils.deserialize(practiceBean.question_answer,AccompanimentAnswer.class);
        } else {
            mAnswer = JsonUtils.deserialize(practiceBean.answer,AccompanimentAnswer.class);
        }

    }


    @Override
    @Subscribe
    public void subscribeSubmitEvent(SubmitEvent submitEvent) {
        super.subscribeSubmitEvent(submitEvent);
    }



}
