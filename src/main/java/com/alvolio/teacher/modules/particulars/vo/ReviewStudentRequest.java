/*
 * Request for the student list of one class: it uses the same type and time_type as the class
 * request, plus room_id, which names the class.
 */
package com.alvolio.teacher.modules.particulars.vo;

import com.alvolio.teacher.base.BaseRequest;

public class ReviewStudentRequest extends BaseRequest {

    /**
     * type  代表自学模考传1  代表复习答疑传2
     */

    public int room_id;
    public int time_type;
    public int type;

    public ReviewStudentRequest() {
    }

    public ReviewStudentRequest(int type, int time_type, int room_id) {
        this.type = type;
        this.time_type = time_type;
        this.room_id = room_id;
    }
}
