/*
 * A plain data holder that pairs a grade label with its classes; MyGradeViewHolder shows grade as
 * text and classList in a grid.
 */
package com.alvolio.teacher.modules.personal.bean;

import com.alvolio.teacher.modules.login.beans.RoomBean;

import java.util.ArrayList;

public class MyGradeBean {
    public String grade;
    public ArrayList<RoomBean> classList;

    public MyGradeBean() {
    }

    public MyGradeBean(String grade, ArrayList<RoomBean> classList) {
        this.grade = grade;
        this.classList = classList;
    }
}
