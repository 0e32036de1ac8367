/*
 * Has the same fields and parcel layout as SnippetAnswer: the BaseSingAnswer strings followed by
 * mid_file and userwords.
 */
package com.alvolio.teacher.modules.practice.beans;

import android.os.Parcel;
import android.os.Parcelable;

public class TheHighAnswer extends BaseSingAnswer implements Parcelable{
    public String mid_file;
    public String userwords;

    protected TheHighAnswer(Parcel in) {
        super(in);
        mid_file = in.readString();
        userwords = in.readString();
    }

    public static final Parcelable.Creator<TheHighAnswer> CREATOR = new Parcelable.Creator<TheHighAnswer>() {
        @Override
        public TheHighAnswer createFromParcel(Parcel in) {
            return new TheHighAnswer(in);
        }

        @Override
        public TheHighAnswer[] newArray(int size) {
            return new TheHighAnswer[size];
        }
    };

    /**
     * Writes mid_file and userwords only after super has written its five strings, matching the
     * constructor. A parcel from this class therefore holds seven strings in that order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(mid_file);
        dest.writeString(userwords);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
