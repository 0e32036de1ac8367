/*
 * Holds the correct strings and nested option lists for a ligature answer. Its parcel constructor
 * fills only the BaseAnswer pictures and leaves correct and options null.
 */
package com.alvolio.teacher.modules.practice.beans;

import android.os.Parcel;

import java.util.List;

public class LigatureAnswer extends BaseAnswer {

    public List<String> correct;
    public List<List<OptionsBean>> options;

    protected LigatureAnswer(Parcel in) {
        super(in);
    }


    public static class OptionsBean {
        public String image;
        public String text;
        public String audio;
    }
}
