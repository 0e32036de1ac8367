/*
 * Response holding a list of zone beans behind a getter and setter, unlike the neighbouring
 * responses, which expose public data fields.
 */
package com.alvolio.teacher.modules.main.vo;

import com.alvolio.teacher.base.BaseResponse;
import com.alvolio.teacher.modules.main.bean.ZoneBean;

import java.util.List;

public class NewStudentArchivesResponse extends BaseResponse {

    private List<ZoneBean> data;

    public List<ZoneBean> getData() {
        return data;
    }

    public void setData(List<ZoneBean> data) {
        this.data = data;
    }
}
