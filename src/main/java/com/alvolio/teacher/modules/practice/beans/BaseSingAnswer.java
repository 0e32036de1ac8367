/*
 * Adds start, end and background_file to the BaseAnswer parcel layout. It is the parent of the
 * singing and rhythm answer beans, which append their own strings after these.
 */
package com.alvolio.teacher.modules.practice.beans;

import android.os.Parcel;
import android.os.Parcelable;

public class BaseSingAnswer extends BaseAnswer implements Parcelable {
    public String start;
    public String end;
    public String background_file;

    protected BaseSingAnswer(Parcel in) {
        super(in);
        start = in.readString();
        end = in.readString();
        background_file = in.readString();
    }

    public static final Creator<BaseSingAnswer> CREATOR = new Creator<BaseSingAnswer>() {
        @Override
        public BaseSingAnswer createFromParcel(Parcel in) {
            return new BaseSingAnswer(in);
        }

        @Override
        public BaseSingAnswer[] newArray(int size) {
            return new BaseSingAnswer[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The base pair is written first, so a parcel from this class holds five strings in order:
        // the two pictures, start, end and background_file.
        super.writeToParcel(dest, flags);
        dest.writeString(start);
        dest.writeString(end);
        dest.writeString(background_file);
    }
}
