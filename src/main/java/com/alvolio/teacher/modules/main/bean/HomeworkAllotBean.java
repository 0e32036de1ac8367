/*
 * Holds one homework assignment's detail text and its start and end dates as plain strings,
 * readable through the public fields or the matching getters and setters. No date format is
 * checked, so whatever text is set is kept as is.
 */
package com.alvolio.teacher.modules.main.bean;

public class HomeworkAllotBean {
    /**
     * homeworkDetail : 作业详情
     * homeworkStartData : 布置日期
     * homeworkEndData : 截止日期
     */

    public String homeworkDetail;
    /**
     * Start and end are independent strings, and nothing here checks that the end falls after the
     * start.
     */
    public String homeworkStartData;
    public String homeworkEndData;

    public String getHomeworkDetail() {
        return homeworkDetail;
    }

    public void setHomeworkDetail(String homeworkDetail) {
        this.homeworkDetail = homeworkDetail;
    }

    public String getHomeworkStartData() {
        return homeworkStartData;
    }

    public void setHomeworkStartData(String homeworkStartData) {
        this.homeworkStartData = homeworkStartData;
    }

    public String getHomeworkEndData() {
        return homeworkEndData;
    }

    public void setHomeworkEndData(String homeworkEndData) {
        this.homeworkEndData = homeworkEndData;
    }
}
