/*
 * Fetches home-page information counts through BaseModel's get overload that takes only a
 * listener.
 */
package com.alvolio.teacher.modules.main.model;

import com.alvolio.teacher.base.BaseModel;
import com.alvolio.teacher.common.net.TransactionListener;
import com.alvolio.teacher.common.net.URLs;

/**
 * 获取首页资讯参加活动未读消息数量
 */

public class GetHomeInformationModelImpl extends BaseModel {
    /**
     * Supplies no request object, only URLs.getHomeInformation and listener.
     */
    public void getHomeActivity(TransactionListener listener){
        get(URLs.getHomeInformation,listener);
    }
}
