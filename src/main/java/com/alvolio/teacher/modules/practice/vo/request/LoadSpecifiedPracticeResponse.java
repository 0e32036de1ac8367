/*
 * Response for practice loaded by question type: data carries the practice_id and a LinkedHashMap
 * from integer type to its PracticeBean list, keeping the types in insertion order.
 */
package com.alvolio.teacher.modules.practice.vo.request;

import com.alvolio.teacher.base.CallbackBaseResponse;
import com.alvolio.teacher.modules.practice.beans.PracticeBean;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * 按题型加载的练习：practice_id 与按题型分组的题目。
 */
public class LoadSpecifiedPracticeResponse extends CallbackBaseResponse {

    public Data data;

    public static class Data {
        public String practice_id;
        public LinkedHashMap<Integer, ArrayList<PracticeBean>> questions;
    }
}
