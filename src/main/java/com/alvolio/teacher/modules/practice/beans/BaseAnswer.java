/*
 * Root of the answer beans: it holds two picture strings and sets the start of the parcel layout,
 * which subclasses extend by calling super first.
 */
package com.alvolio.teacher.modules.practice.beans;

import android.os.Parcel;
import android.os.Parcelable;

public class BaseAnswer implements Parcelable {
    public String wx_music_pic;
    public String jp_music_pic;

    /**
     * Must read wx_music_pic and then jp_music_pic to match writeToParcel. Subclasses read their
     * own fields only after this returns.
     */
    protected BaseAnswer(Parcel in) {
        wx_music_pic = in.readString();
        jp_music_pic = in.readString();
    }

    public static final Creator<BaseAnswer> CREATOR = new Creator<BaseAnswer>() {
        @Override
        public BaseAnswer createFromParcel(Parcel in) {
            return new BaseAnswer(in);
        }

        @Override
        public BaseAnswer[] newArray(int size) {
            return new BaseAnswer[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(wx_music_pic);
        parcel.writeString(jp_music_pic);
    }
}
