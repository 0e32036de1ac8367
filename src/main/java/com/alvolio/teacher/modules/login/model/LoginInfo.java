/*
 * Teacher profile returned at login and kept locally; every field is private and only readable,
 * except phone, which also has a setter so the number can be updated in place. rooms maps a grade
 * key to that grade's RoomBean list, and both ArrayList and RoomBean are Serializable so the lists
 * can be stored with the profile.
 */
package com.alvolio.teacher.modules.login.model;

import com.alvolio.teacher.modules.login.beans.RoomBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Map;

/**
 * 登录成功后服务器返回的教师信息，保存在本地。
 */
public class LoginInfo implements Serializable {

    private String id;
    private int uid;
    private String account;
    private String teacher_name;
    private String phone;
    private int is_admin;
    /**
     * 教师的班级，键是年级数字。
     */
    private Map<String, ArrayList<RoomBean>> rooms;

    public String getId() {
        return id;
    }

    public int getUid() {
        return uid;
    }

    public String getAccount() {
        return account;
    }

    public String getTeacher_name() {
        return teacher_name;
    }

    public String getPhone() {
        return phone;
    }

    /**
     * The only setter in the class, so phone is the single field that changes after the object is
     * built.
     */
    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getIs_admin() {
        return is_admin;
    }

    public Map<String, ArrayList<RoomBean>> getRooms() {
        return rooms;
    }
}
