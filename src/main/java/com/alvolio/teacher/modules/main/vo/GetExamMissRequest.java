package com.alvolio.teacher.modules.main.vo;

import com.alvolio.teacher.base.BaseRequest;

/**
 * Id of the exam whose missing students are requested.
 */
public class GetExamMissRequest extends BaseRequest {
    /***
     * id   int    是    考试ID
     */
    public int id;
}
