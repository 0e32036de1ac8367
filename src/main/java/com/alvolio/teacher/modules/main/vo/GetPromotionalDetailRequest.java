/*
 * Request for one promotional activity's detail; its only constructor requires the activity id.
 */
package com.alvolio.teacher.modules.main.vo;

import com.alvolio.teacher.base.BaseRequest;

public class GetPromotionalDetailRequest extends BaseRequest {
    public int id;  //活动串活动id

    public GetPromotionalDetailRequest(int id) {
        this.id = id;
    }
}
