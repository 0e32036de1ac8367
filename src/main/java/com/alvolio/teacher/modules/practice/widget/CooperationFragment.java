/*
 * Cooperation practice screen on the shared testing fragment. initData parses the question's
 * answer JSON into a CooperationAnswer with the shared Gson, and the URL getters then read the
 * background and banzou files from it. Practice type 5 is returned here and also passed to the
 * download bean.
 */
package com.alvolio.teacher.modules.practice.widget;

import com.squareup.otto.Subscribe;
import com.alvolio.teacher.R;
import com.alvolio.teacher.base.BaseTestingFragment;
import com.alvolio.teacher.event.SubmitEvent;
import com.alvolio.teacher.modules.practice.beans.CooperationAnswer;
import com.alvolio.teacher.modules.practice.beans.DownloadBean;
import com.alvolio.teacher.utils.CommonUtils;

public class CooperationFragment extends BaseTestingFragment<CooperationAnswer> {

    @Override
    public int getLayoutId() {
        return R.layout.fragment_cooperation;
    }

    @Override
    public void initData() {
        super.initData();
        // type 5 reads the answer from question_answer instead of answer
        if(mActivity.getType() == 5){
            mAnswer = CommonUtils.getGson().fromJson(practiceBean.question_answer,CooperationAnswer.class);
        } else {
            mAnswer = CommonUtils.getGson().fromJson(practiceBean.answer,CooperationAnswer.class);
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
    protected int getPracticeTypeConstants() {
        return 5;
    }

    @Override
    protected String getDownloadUrl() {
        // Reads mAnswer, so this must run after initData has parsed the answer.
        return mAnswer.background_file;
    }

    @Override
    protected String getBanzouUrl() {
        return mAnswer.banzou_file;
    }



    @Override
    protected void generateDownloadBean(String fileName) {
        // The parameter and the field are distinct file names; the last argument repeats the
        // practice type 5.
        downloadBean = new DownloadBean(fileName,this.fileName,5);
    }

    @Override
    @Subscribe
    public void subscribeSubmitEvent(SubmitEvent submitEvent) {
        super.subscribeSubmitEvent(submitEvent);
    }
}
