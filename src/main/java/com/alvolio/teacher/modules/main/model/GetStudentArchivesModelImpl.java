/*
 * Retrieves the student archives list from URLs.getStudentArchivesList by delegating to BaseModel.
 */
package com.alvolio.teacher.modules.main.model;

import com.alvolio.teacher.base.BaseModel;
import com.alvolio.teacher.common.net.TransactionListener;
import com.alvolio.teacher.common.net.URLs;
import com.alvolio.teacher.modules.main.vo.StudentArchiversInfoRequest;

public class GetStudentArchivesModelImpl extends BaseModel {
    /**
     * Sends the StudentArchiversInfoRequest unchanged with listener; the list must be read from
     * listener.
     */
    public void getStudentArchives(StudentArchiversInfoRequest vo, TransactionListener listener){
        get(URLs.getStudentArchivesList,vo,listener);
    }
}
