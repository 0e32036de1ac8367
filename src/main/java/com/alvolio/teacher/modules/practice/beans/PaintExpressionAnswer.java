/*
 * Adds one art_pic string to the BaseAnswer picture pair and carries all three across parcels.
 */
package com.alvolio.teacher.modules.practice.beans;

import android.os.Parcel;
import android.os.Parcelable;

public class PaintExpressionAnswer extends BaseAnswer implements Parcelable {
    public String art_pic;

    /**
     * Reads the two BaseAnswer strings through super before art_pic, mirroring writeToParcel. A
     * parcel from this class holds three strings in that order.
     */
    protected PaintExpressionAnswer(Parcel in) {
        super(in);
        art_pic = in.readString();
    }

    public static final Parcelable.Creator<PaintExpressionAnswer> CREATOR = new Parcelable.Creator<PaintExpressionAnswer>() {
        @Override
        public PaintExpressionAnswer createFromParcel(Parcel in) {
            return new PaintExpressionAnswer(in);
        }

        @Override
        public PaintExpressionAnswer[] newArray(int size) {
            return new PaintExpressionAnswer[size];
        }
    };

    /**
     * Returns 0 because no field is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(art_pic);
    }

}
