/*
 * Attendance creation response that adds no fields to the inherited callback base response.
 */
package com.alvolio.teacher.modules.main.vo;

import com.alvolio.teacher.base.CallbackBaseResponse;

public class CreatAttendanceResponse extends CallbackBaseResponse {
    /***
     * {
     "data": true,
     "errorcode": 0,
     "msg": ""
     }
     */
}
