/*
 * Callback pair for the creat promotional request: the parsed response on success, or a
 * no-argument error.
 */
package com.alvolio.teacher.modules.main.view;

import com.alvolio.teacher.base.IBaseView;
import com.alvolio.teacher.modules.main.vo.CreatPromotionalResponse;

public interface ICreatPromotionalView extends IBaseView {
    void creatPromotionalCallback(CreatPromotionalResponse mResult);
    void creatPromotionalError();
}
