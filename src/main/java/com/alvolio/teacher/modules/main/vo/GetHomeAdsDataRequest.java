/*
 * Request that picks which kind of advertisement to fetch through the type field.
 */
package com.alvolio.teacher.modules.main.vo;

import com.alvolio.teacher.base.BaseRequest;

//null  //查找首页广告
//1
//, //查找考勤广告
//2
//, //查找社团课广告
//3  //查找首页轮播广告

public class GetHomeAdsDataRequest extends BaseRequest {
    /**
     * Defaults to 3, which the header comments list as the home carousel ads.
     */
    public int type = 3;

    public GetHomeAdsDataRequest() {

    }

    public GetHomeAdsDataRequest(int type) {
        this.type = type;
    }
}
