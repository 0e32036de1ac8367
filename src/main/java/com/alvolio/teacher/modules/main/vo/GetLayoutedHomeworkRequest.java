/*
 * Paged request for assigned homework, filtered by year, homework id and keyword.
 */
package com.alvolio.teacher.modules.main.vo;

import com.alvolio.teacher.base.BaseRequest;

public class GetLayoutedHomeworkRequest extends BaseRequest {
    public int year;
    public int homeworks_id;
    public String keyword = "";
    public int page = 1;
}
