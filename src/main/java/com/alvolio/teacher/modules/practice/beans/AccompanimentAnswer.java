/*
 * Carries the file references and user words for one answer across Android parcels. It adds three
 * strings after the five strings that BaseSingAnswer writes and reads.
 */
package com.alvolio.teacher.modules.practice.beans;

import android.os.Parcel;
import android.os.Parcelable;

public class AccompanimentAnswer extends BaseSingAnswer implements Parcelable {
    public String banzou_file;
    public String mid_file;
    public String userwords;

    /**
     * Reads in the same order that writeToParcel writes: the superclass strings first, then
     * banzou_file, mid_file and userwords. Swapping any two reads would put values into the wrong
     * fields.
     */
    protected AccompanimentAnswer(Parcel in) {
        super(in);
        banzou_file = in.readString();
        mid_file = in.readString();
        userwords = in.readString();
    }

    public static final Creator<AccompanimentAnswer> CREATOR = new Creator<AccompanimentAnswer>() {
        @Override
        public AccompanimentAnswer createFromParcel(Parcel in) {
            return new AccompanimentAnswer(in);
        }

        @Override
        public AccompanimentAnswer[] newArray(int size) {
            return new AccompanimentAnswer[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(banzou_file);
        dest.writeString(mid_file);
        dest.writeString(userwords);
    }
}
