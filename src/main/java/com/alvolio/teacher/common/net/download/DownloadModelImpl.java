/*
 * Model side of downloads: each request goes unchanged, with both listeners, to the
 * downloadAsycProgress helper inherited through BaseModel.
 */
package com.alvolio.teacher.common.net.download;

import cn.edu.lanmerex.coreprogress.listener.ProgressListener;

import com.alvolio.teacher.base.BaseModel;
import com.alvolio.teacher.common.net.TransactionListener;
import com.alvolio.teacher.interfaces.IDownloadModel;

public class DownloadModelImpl extends BaseModel implements IDownloadModel {
    @Override
    public void download(String url,String name,ProgressListener progressListener,TransactionListener transactionListener) {
        // No checks happen here, and the arguments keep the order they were received in.
        downloadAsycProgress(url,name,progressListener,transactionListener);
    }
}
