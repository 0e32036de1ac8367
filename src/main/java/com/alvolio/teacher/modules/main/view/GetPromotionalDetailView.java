/*
 * Callback pair for the promotional detail request: the parsed detail response on success, or a
 * bare error call.
 */
package com.alvolio.teacher.modules.main.view;

import com.alvolio.teacher.base.IBaseView;
import com.alvolio.teacher.modules.main.vo.GetPromotionalDetailResponse;

public interface GetPromotionalDetailView extends IBaseView{
    void getPromotionalDetailCallback(GetPromotionalDetailResponse promotionalResponse);
    void getPromotionalDetailError();
}
