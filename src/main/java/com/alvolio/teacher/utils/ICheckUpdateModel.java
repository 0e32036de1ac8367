package com.alvolio.teacher.utils;

import com.alvolio.teacher.common.net.TransactionListener;

/**
 * Contract for asking the server whether a newer app version exists.
 */
public interface ICheckUpdateModel {
    /**
     * 检测App是否更新
     * @param url 网络地址
     * @param transactionListener 回调
     */
    public void checkUpdate(String url, TransactionListener transactionListener);
}
