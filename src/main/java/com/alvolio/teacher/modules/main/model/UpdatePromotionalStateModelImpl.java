/*
 * Changes an activity's state by forwarding an UpdatePromotionalStateRequest through BaseModel.
 */
package com.alvolio.teacher.modules.main.model;

import com.alvolio.teacher.base.BaseModel;
import com.alvolio.teacher.common.net.TransactionListener;
import com.alvolio.teacher.common.net.URLs;
import com.alvolio.teacher.modules.main.vo.UpdatePromotionalStateRequest;

/**
 * 更新活动状态接口
 */

public class UpdatePromotionalStateModelImpl extends BaseModel {
    /**
     * Calls get with URLs.updateActivityState and vo; any outcome arrives only through listener.
     */
    public void updatePromotionalState(UpdatePromotionalStateRequest vo, TransactionListener listener){
        get(URLs.updateActivityState,vo,listener);
    }
}
