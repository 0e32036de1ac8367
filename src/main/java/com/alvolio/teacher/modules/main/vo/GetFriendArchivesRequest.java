/*
 * Request for a student's archives linked to one activity, identified by student and activity ids.
 */
package com.alvolio.teacher.modules.main.vo;

import com.alvolio.teacher.base.BaseRequest;

public class GetFriendArchivesRequest extends BaseRequest {
    public int activity_id;
    public int student_id;

    /**
     * The no-arg constructor leaves both ids at zero for the caller to fill in.
     */
    public GetFriendArchivesRequest() {
    }

    public GetFriendArchivesRequest(int page, int student_id, int activity_id) {
        this.student_id = student_id;
        this.activity_id = activity_id;
    }
}
