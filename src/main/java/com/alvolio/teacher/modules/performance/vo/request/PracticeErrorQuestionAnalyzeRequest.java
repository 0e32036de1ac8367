/*
 * Request body for analysing practice questions. It has no constructor, so all five string fields
 * are filled by direct assignment and start as null.
 */
package com.alvolio.teacher.modules.performance.vo.request;

import com.alvolio.teacher.base.BaseRequest;


public class PracticeErrorQuestionAnalyzeRequest extends BaseRequest {

    public String id;
    public String student_id;
    public String type;
    public String qid;
    public String ctype;
}
