/*
 * Loads archive filter tags from URLs.getArchivesFilterTag by delegating to BaseModel.
 */
package com.alvolio.teacher.modules.main.model;

import com.alvolio.teacher.base.BaseModel;
import com.alvolio.teacher.common.net.TransactionListener;
import com.alvolio.teacher.common.net.URLs;
import com.alvolio.teacher.modules.main.vo.GrowLabelRequest;

public class GetLabelModelImpl extends BaseModel {
    /**
     * Sends the GrowLabelRequest with listener to get; the tags come back only through listener.
     */
    public void getLabel(GrowLabelRequest vo, TransactionListener listener){
        get(URLs.getArchivesFilterTag,vo,listener);
    }
}
