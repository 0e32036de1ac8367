/*
 * Exam deletion response with no fields of its own; the sample data carries only an ok flag.
 */
package com.alvolio.teacher.modules.main.vo;

import com.alvolio.teacher.base.CallbackBaseResponse;

public class DelExamResponse extends CallbackBaseResponse {

    /**
     * {
     "data": {
     "ok": true
     },
     "errorcode": 0
     }
     *
     */
}
