/*
 * Response to changing a promotional activity's state, returning the activity's resulting stage
 * and state numbers.
 */
package com.alvolio.teacher.modules.main.vo;

import com.alvolio.teacher.base.CallbackBaseResponse;

public class UpdatePromotionalStateResponse extends CallbackBaseResponse {
    /***
     * data {
     *      "stage": 4,
     *      "state": 2
     * }
     */

    public StateBean data;

    public class StateBean {
        public int stage;
        public int state;
    }
}
