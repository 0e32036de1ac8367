/*
 * Lists the students for a class homework by forwarding a GetHomeworkScoreRequest to BaseModel's
 * get.
 */
package com.alvolio.teacher.modules.main.model;

import com.alvolio.teacher.base.BaseModel;
import com.alvolio.teacher.common.net.TransactionListener;
import com.alvolio.teacher.common.net.URLs;
import com.alvolio.teacher.modules.main.vo.GetHomeworkScoreRequest;

/**
 * 班级作业学生列表
 */

public class GetHomeworkScoreModelImpl extends BaseModel {
    /**
     * Targets URLs.GETHOMEWORKSCORE; no value is returned, so the student list must be read from
     * listener.
     */
    public void getHomeworkScoreData(GetHomeworkScoreRequest vo, TransactionListener listener){
        get(URLs.GETHOMEWORKSCORE,vo,listener);
    }
}
