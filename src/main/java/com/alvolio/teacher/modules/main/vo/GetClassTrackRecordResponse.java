/*
 * Response for one class track record, parsed into a single bean. The bean describes a course's
 * time span, learning mode, lesson count, lesson list, category, term and subject, plus the
 * students who received added scores. The sample gives the category codes: 1 basic course, 2 class
 * course, 3 small class.
 */
package com.alvolio.teacher.modules.main.vo;

import com.alvolio.teacher.base.CallbackBaseResponse;
import com.alvolio.teacher.modules.main.bean.ClassTrackRecordBean;

public class GetClassTrackRecordResponse extends CallbackBaseResponse {
    /***
     * data：{
     *     "course":班课三好学生候选人,
     *     "time_length":"课程首日的开始时间-课程末日的结束时间",
     *     "learn_way":"学习方式，如面授（如果为班课则显示：年级+教室+班课老师，如果为小班则显示：年级+教室名）",
     *     "classNumber":"授课总课时",
     *     "classTimes":"课次列表，如第1节，第2节",
     *     "category":"课程类型，1：基础课程，2：班课，3：小班",
     *     "cycle":"课程周期，如2018上学期",
     *     "subject":"科目",
     *     "up_all_score":列表 [
     *          {
     *              "knstudent_name":"学生乙",
     *              "attend_score":"加分"
     *          }
     *     ]
     * }
     */

    public ClassTrackRecordBean data;
}
