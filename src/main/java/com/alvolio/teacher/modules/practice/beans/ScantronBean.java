/*
 * Pairs a question_type with an Integer map and prints both. The empty constructor leaves hashMap
 * null, which toString prints as "null".
 */
package com.alvolio.teacher.modules.practice.beans;

import java.util.HashMap;

/**
 * Description : 答题卡
 */

public class ScantronBean {

    public int question_type;
    public HashMap<Integer, Integer> hashMap;

    /**
     * Keeps the caller's map itself rather than a copy, so later changes to that map show here.
     */
    public ScantronBean(int question_type, HashMap<Integer, Integer> hashMap) {
        this.question_type = question_type;
        this.hashMap = hashMap;
    }

    public ScantronBean() {
    }

    @Override
    public String toString() {
        return "ScantronBean{" +
                "question_type=" + question_type +
                ", hashMap=" + hashMap +
                '}';
    }
}
