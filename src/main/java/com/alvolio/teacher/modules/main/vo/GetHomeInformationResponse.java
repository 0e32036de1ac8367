/*
 * Response listing home page information items. Each item has an id, title, text, picture URL,
 * creation timestamp and redirect URL.
 */
package com.alvolio.teacher.modules.main.vo;

import com.alvolio.teacher.base.CallbackBaseResponse;

import java.util.List;

public class GetHomeInformationResponse extends CallbackBaseResponse {
    /***
     * {
     "data": [
     {
     "id": 1,
     "title": "在美国红杉资本的坚守2|段神曝中国公司",
     "context": "由红杉资本发起的中国公司号召计划势必给中国互联网产业版图带来无法死守的边缘业务。",
     "main_picture_url": "",
     "create_time": 1473115200000,
     "redirect_url": "",
     "errorcode": 0
     }
     ],
     "errorcode": 0
     }
     */

    public List<HomeInformation> data;

    public class HomeInformation {
        public int id;
        public String title;
        public String context;
        public String main_picture_url;
        /**
         * Boxed Long holding epoch milliseconds (e.g. 1473115200000), so it stays null if the
         * field is missing.
         */
        public Long create_time;
        public String redirect_url;
    }
}
