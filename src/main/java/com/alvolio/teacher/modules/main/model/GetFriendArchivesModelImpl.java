/*
 * Fetches student archives from the URLs.getNewStudentArchives endpoint by delegating to
 * BaseModel.
 */
package com.alvolio.teacher.modules.main.model;

import com.alvolio.teacher.base.BaseModel;
import com.alvolio.teacher.common.net.TransactionListener;
import com.alvolio.teacher.common.net.URLs;
import com.alvolio.teacher.modules.main.vo.GetFriendArchivesRequest;

public class GetFriendArchivesModelImpl extends BaseModel {
    /**
     * Passes the GetFriendArchivesRequest and listener to get; the void return means archive data
     * must come back through listener.
     */
    public void getFriendArchives(GetFriendArchivesRequest vo, TransactionListener listener){
        get(URLs.getNewStudentArchives,vo,listener);
    }

}
