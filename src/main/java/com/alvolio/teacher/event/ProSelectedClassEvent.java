/*
 * Event carrying the classes chosen for an activity as two separate lists, grade names and room
 * ids, both stored by reference from the constructor.
 */
package com.alvolio.teacher.event;

import com.alvolio.teacher.base.BaseEvent;

import java.util.ArrayList;

/**
 * 活动参与班级选定。
 */
public class ProSelectedClassEvent extends BaseEvent {

    public ArrayList<String> selectedGradeName;
    public ArrayList<String> selectedRoomId;

    public ProSelectedClassEvent(ArrayList<String> selectedGradeName, ArrayList<String> selectedRoomId) {
        this.selectedGradeName = selectedGradeName;
        this.selectedRoomId = selectedRoomId;
    }
}
