/*
 * One class with its id and name; it has to be Serializable because LoginInfo, which is
 * Serializable, holds lists of it, and the isSelect flag is only ever changed locally.
 */
package com.alvolio.teacher.modules.login.beans;

import java.io.Serializable;

/**
 * 班级：登录信息中按年级列出的班级。
 */
public class RoomBean implements Serializable {

    public String room_id;
    public String name;
    /**
     * 选择班级时是否选中，只在本地使用。
     */
    public boolean isSelect;

    public String getRoom_id() {
        return room_id;
    }

    public String getName() {
        return name;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
