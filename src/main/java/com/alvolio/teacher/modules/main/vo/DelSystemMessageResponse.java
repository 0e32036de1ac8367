/*
 * System message deletion response with no fields of its own beyond the inherited base response.
 */
package com.alvolio.teacher.modules.main.vo;

import com.alvolio.teacher.base.CallbackBaseResponse;

public class DelSystemMessageResponse extends CallbackBaseResponse {
    /***
     {
     "data": {
     "ok": true
     },
     "errorcode": 0
     }
     */
}
