/*
 * Submits results by calling the inherited post helper with an endpoint chosen per call. The
 * general practice submit picks the test-result or the practice-result URL from the request's
 * runtime class. Homework, review and weekly homework submissions each post to one fixed URL.
 */
package com.alvolio.teacher.modules.practice.model;

import com.alvolio.teacher.base.BaseModel;
import com.alvolio.teacher.base.BaseRequest;
import com.alvolio.teacher.common.net.TransactionListener;
import com.alvolio.teacher.common.net.URLs;
import com.alvolio.teacher.modules.practice.vo.request.HomeworkRequest;
import com.alvolio.teacher.modules.practice.vo.request.PracticeSubmitRequest;
import com.alvolio.teacher.modules.practice.vo.request.ReviewRequest;
import com.alvolio.teacher.modules.practice.vo.request.SimulationSubmitRequest;
import com.alvolio.teacher.modules.practice.vo.request.WeekHomeworkRequest;

public class ScantronModelImpl extends BaseModel implements IScantronModel {
    @Override
    public void practiceSubmit(BaseRequest request, TransactionListener listener) {
        // Checked first, so a request that is an instance of both types goes to UPLOADTESTRESULT.
        if(request instanceof SimulationSubmitRequest){
            post(URLs.UPLOADTESTRESULT, request, listener);
        }else if(request instanceof PracticeSubmitRequest){
            post(URLs.UPLOADPRACTICERESULT, request, listener);
        }
    }

    @Override
    public void homeworkSubmit(HomeworkRequest request,TransactionListener listener) {
        post(URLs.HOMEWORKTESTRESULT, request, listener);
    }

    @Override
    public void reviewSubmit(ReviewRequest request, TransactionListener listener) {
        post(URLs.UPLOADREVIEWRESULT, request, listener);
    }

    @Override
    public void weekHomeworkSubmit(WeekHomeworkRequest request, TransactionListener listener) {
        post(URLs.WEEKHOMEWORKTESTRESULT, request, listener);
    }
}
