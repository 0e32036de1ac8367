/*
 * Holds a page of messages with the total message count and the newest message time, each entry an
 * Information item. In the sample, type 1 items carry a redirect_url and type 2 items have none,
 * so that field can be null. Times are 13-digit millisecond counts such as 1568175633000.
 * Information is static, so entries can be created without an outer instance.
 */
package com.alvolio.teacher.modules.main.bean;

import java.util.List;

public class InformationMessageBean {

    /**
     * list : [{"id":38,"title":"【中南大学教务系统维护通知】","type":1,"create_time":1568175633000,"redirect_url":"/#/user/information/1568175644503"},{"id":37,"title":"【中南大学教务系统维护通知】","type":1,"create_time":1568175554000,"redirect_url":"/#/user/information/1568271240915"},{"id":36,"title":"阿斯蒂芬111","type":1,"create_time":1542592680000,"redirect_url":"/#/user/information/1542592748809"},{"id":35,"title":"系统通知","type":1,"create_time":1541320381000,"redirect_url":"/#/user/information/1545996506364"},{"id":34,"title":"系统通知111","type":1,"create_time":1541320001000,"redirect_url":"/#/user/information/1543915264347"},{"id":33,"title":"111111111111111","type":1,"create_time":1537415342000,"redirect_url":"/#/user/information/1537415384245"},{"id":20,"title":"11223344aa","type":2,"create_time":1520235536000},{"id":19,"title":"111uuiii9","type":2,"create_time":1520234940000},{"id":18,"title":"111uuiii","type":2,"create_time":1520228425000},{"id":16,"title":"111uuiii","type":2,"create_time":1520222377000},{"id":15,"title":"**发多少**","type":1,"create_time":1519453945000},{"id":14,"title":"**呼噶发多少","type":1,"create_time":1519432815000},{"id":8,"title":"**呼噶发多少","type":2,"create_time":1519430515000},{"id":8,"title":"就翁群","type":2,"create_time":1519382080000},{"id":7,"title":"长沙市开福区","type":2,"create_time":1519371390000},{"id":6,"title":"**发多少**","type":1,"create_time":1519298768000},{"id":5,"title":"**发多少**","type":1,"create_time":1519297097000},{"id":4,"title":"**发多少**","type":1,"create_time":1519294725000},{"id":3,"title":"到多少","type":1,"create_time":1519291511000},{"id":2,"title":"感觉公认过","type":1,"create_time":1519282084000},{"id":1,"title":"感觉广东广州","type":1,"create_time":1519282019000}]
     * system_msg_total : 31
     * system_msg_newest_time : 1568175633000
     */

    public int system_msg_total;
    /**
     * Primitive long, so a missing value reads as 0, while each item's create_time is a Long that
     * can be null.
     */
    public long system_msg_newest_time;
    public List<Information> list;

    public static class Information {
        /**
         * id : 38
         * title : 【中南大学教务系统维护通知】
         * type : 1
         * create_time : 1568175633000
         * redirect_url : /#/user/information/1568175644503
         * visited_num : 521
         */
        public boolean needRed;//是否是未读数据（界面需要）
        public int id;
        public String title;
        public int type;
        /**
         * Unboxing a null create_time into a long throws NullPointerException, so check it for
         * null first.
         */
        public Long create_time;
        public String redirect_url;
        /**
         * Text here, while SystemMessageBean keeps visited_num as an int.
         */
        public String visited_num;
        public String image; //活动入口图片
    }
}
