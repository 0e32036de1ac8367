/*
 * Response to creating or editing a promotional activity. Its data is parsed into an activity
 * bean, and the sample fills only stage and is_finish.
 */
package com.alvolio.teacher.modules.main.vo;

import com.alvolio.teacher.base.CallbackBaseResponse;
import com.alvolio.teacher.modules.main.bean.ArtActivityBean;

public class CreatPromotionalResponse extends CallbackBaseResponse {
    /***
     * {
     *      "data": {
     *          "stage": 4,
     *          "is_finish": false
     *      },
     *      "msg": "",
     *      "errorcode": 0
     * }
     */

    public ArtActivityBean data;
}
