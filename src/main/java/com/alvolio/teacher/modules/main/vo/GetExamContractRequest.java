/*
 * Request for one exam or attendance detail by id, with stype choosing which.
 */
package com.alvolio.teacher.modules.main.vo;

import com.alvolio.teacher.base.BaseRequest;

public class GetExamContractRequest extends BaseRequest {
    public int stype = 3;       //3代表考试   5代表考勤
    public int id;
}
