/*
 * Response parsed into a single track record bean holding the term, stage, subjects taught and
 * total time, plus a list of entries that each name a term and subject.
 */
package com.alvolio.teacher.modules.main.vo;

import com.alvolio.teacher.base.CallbackBaseResponse;
import com.alvolio.teacher.modules.main.bean.TrackRecordBean;

public class GetTrackRecordResponse extends CallbackBaseResponse {
    /***
     * {
     "data":{
     "semester":"学期",
     "edu_stage":"学段",
     "semester_sum":"所教科目",
     "semester_time":"累计时长",
     "leave_list":列表[
     {
     "term":"2018上学期",
     "semester":"高中数学"
     }
     ]
     }
     */

    public TrackRecordBean data;
}
