/*
 * Sends a LayoutHomeworkRequest to URLs.LAYOUTHOMEWORK through BaseModel's inherited get helper.
 */
package com.alvolio.teacher.modules.main.model;

import com.alvolio.teacher.base.BaseModel;
import com.alvolio.teacher.common.net.TransactionListener;
import com.alvolio.teacher.common.net.URLs;
import com.alvolio.teacher.modules.main.vo.LayoutHomeworkRequest;

public class LayoutHomeworkModelImpl extends BaseModel {
    /**
     * Passes vo and listener unchanged; nothing is returned, so the outcome must come back via
     * listener.
     */
    public void layoutHomeworkData(LayoutHomeworkRequest vo, TransactionListener listener){
        get(URLs.LAYOUTHOMEWORK,vo,listener);
    }
}
