/*
 * Carries the same seven-string parcel layout as RhythmAnswer, five BaseSingAnswer strings plus
 * rhythm_file and bpm, under a separate type.
 */
package com.alvolio.teacher.modules.practice.beans;

import android.os.Parcel;
import android.os.Parcelable;

public class RhythmMonicaAnswer extends BaseSingAnswer implements Parcelable {
    public String rhythm_file;
    public String bpm;

    protected RhythmMonicaAnswer(Parcel in) {
        super(in);
        rhythm_file = in.readString();
        bpm = in.readString();
    }

    public static final Creator<RhythmMonicaAnswer> CREATOR = new Creator<RhythmMonicaAnswer>() {
        @Override
        public RhythmMonicaAnswer createFromParcel(Parcel in) {
            return new RhythmMonicaAnswer(in);
        }

        @Override
        public RhythmMonicaAnswer[] newArray(int size) {
            return new RhythmMonicaAnswer[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the inherited strings before rhythm_file and bpm. The constructor depends on this
     * order, so changing one side alone would put values into the wrong fields.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(rhythm_file);
        dest.writeString(bpm);
    }
}
