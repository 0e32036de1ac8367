/*
 * Holds one system message with its title, redirect url, creation time and visit count; unlike
 * Information, its id is text and visited_num is an int.
 */
package com.alvolio.teacher.modules.main.bean;

public class SystemMessageBean {

    /**
     * id : 38
     * title : 【中南大学教务系统维护通知】
     * redirect_url : /#/user/information/1568175644503
     * create_time : 1568175633000
     * visited_num : 1
     */

    public String id;
    public String title;
    public String redirect_url;
    public Long create_time;
    public int visited_num;
}
