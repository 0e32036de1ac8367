/*
 * UpdatePromotionalStatePresenterImpl drives this pair: updatePromotionalCallback receives the
 * response read by deserializeWithNull, and updatePromotionalError is called on a network failure.
 */
package com.alvolio.teacher.modules.main.view;

import com.alvolio.teacher.base.IBaseView;
import com.alvolio.teacher.modules.main.vo.UpdatePromotionalStateResponse;

/**
 * @描述 营销修改状态Idface
 */
public interface UpdatePromotionalStateView extends IBaseView{
    void updatePromotionalCallback(UpdatePromotionalStateResponse updatePromotionalResponse);
    void updatePromotionalError();
}
