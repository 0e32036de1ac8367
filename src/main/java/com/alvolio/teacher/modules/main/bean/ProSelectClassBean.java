/*
 * Groups the classes of one grade: a grade label and a list of RoomBean entries, open through the
 * public fields and the matching getters and setters.
 */
package com.alvolio.teacher.modules.main.bean;

import com.alvolio.teacher.modules.login.beans.RoomBean;

import java.util.List;

public class ProSelectClassBean {


    /**
     * roomInfo : [{"roomName":"09120","roomId":"09120"},{"roomName":"09120","roomId":"09120"},{"roomName":"09120","roomId":"09120"}]
     * gradeString : 六年级在校生
     */

    public String gradeString;
    public List<RoomBean> roomInfo;

    public String getGradeString() {
        return gradeString;
    }

    public void setGradeString(String gradeString) {
        this.gradeString = gradeString;
    }

    /**
     * Returns the stored list itself, so edits made through it change this bean.
     */
    public List<RoomBean> getRoomInfo() {
        return roomInfo;
    }

    public void setRoomInfo(List<RoomBean> roomInfo) {
        this.roomInfo = roomInfo;
    }

}
