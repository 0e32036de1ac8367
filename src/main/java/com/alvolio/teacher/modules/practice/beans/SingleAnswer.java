/*
 * Answer content for a single-choice or true/false question: a list of options, each with text,
 * image or audio, on top of what BaseSingAnswer reads from the Parcel.
 */
package com.alvolio.teacher.modules.practice.beans;

import android.os.Parcel;

import java.util.List;

/**
 * 选择题 / 判断题的答案内容：options 为各选项，background_file 为题目的背景音频。
 */
public class SingleAnswer extends BaseSingAnswer {

    public List<Item> options;

    protected SingleAnswer(Parcel in) {
        super(in);
    }

    /**
     * 一个选项：文字、图片或音频。
     */
    public static class Item {
        public String text;
        public String image;
        public String audio;
    }
}
