/*
 * Extends BaseSingAnswer with banzou_file, mid_file and userwords, which are written and read as
 * strings after the inherited ones.
 */
package com.alvolio.teacher.modules.practice.beans;

import android.os.Parcel;
import android.os.Parcelable;

public class DuoAnswer extends BaseSingAnswer implements Parcelable {
    public String banzou_file;
    public String mid_file;
    public String userwords;

    /**
     * Field order here is the contract with writeToParcel: superclass strings, then banzou_file,
     * mid_file and userwords. A new field has to be appended at the same position on both sides.
     */
    protected DuoAnswer(Parcel in) {
        super(in);
        banzou_file = in.readString();
        mid_file = in.readString();
        userwords = in.readString();
    }

    public static final Creator<DuoAnswer> CREATOR = new Creator<DuoAnswer>() {
        @Override
        public DuoAnswer createFromParcel(Parcel in) {
            return new DuoAnswer(in);
        }

        @Override
        public DuoAnswer[] newArray(int size) {
            return new DuoAnswer[size];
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
