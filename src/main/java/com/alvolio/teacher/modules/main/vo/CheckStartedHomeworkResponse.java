/*
 * Response whose data holds the ids of rooms already started, as one comma-separated string such
 * as "4,5", plus a question count.
 */
package com.alvolio.teacher.modules.main.vo;

import com.alvolio.teacher.base.BaseResponse;

public class CheckStartedHomeworkResponse extends BaseResponse {
    public StartedClass data;

    /***
     * {
     "data": {
     "started_room_ids": "4,5",
     "question_num": 4
     },
     "errorcode": 0
     }
     */

    public class StartedClass {
        public String started_room_ids;
        public int question_num;
    }
}
