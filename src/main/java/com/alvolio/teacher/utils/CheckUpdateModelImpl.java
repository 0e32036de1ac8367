/*
 * Runs the update check as a plain GET through the base model and hands the response to the
 * listener.
 */
package com.alvolio.teacher.utils;

import com.alvolio.teacher.base.BaseModel;
import com.alvolio.teacher.common.net.TransactionListener;

public class CheckUpdateModelImpl extends BaseModel implements ICheckUpdateModel {

    @Override
    public void checkUpdate(String url, TransactionListener transactionListener) {
        get(url,transactionListener);
    }
}
