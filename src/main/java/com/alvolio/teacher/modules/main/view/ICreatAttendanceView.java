/*
 * Callback pair for the creat attendance request: the parsed response, or a bare error call.
 */
package com.alvolio.teacher.modules.main.view;

import com.alvolio.teacher.base.IBaseView;
import com.alvolio.teacher.modules.main.vo.CreatAttendanceResponse;

public interface ICreatAttendanceView extends IBaseView{
    void creatAttendanceCallback(CreatAttendanceResponse mResult);
    void creatAttendanceError( );
}
