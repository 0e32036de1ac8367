/*
 * Callbacks that ReviewClassPersenterImp invokes: getClassList with the parsed response on
 * success, and getClassListError on a network failure.
 */
package com.alvolio.teacher.modules.particulars.view;

import com.alvolio.teacher.base.IBaseView;
import com.alvolio.teacher.modules.particulars.vo.ReviewClassResponse;

public interface ReviewClassView extends IBaseView {
    void getClassList(ReviewClassResponse response);

    void getClassListError();
}
