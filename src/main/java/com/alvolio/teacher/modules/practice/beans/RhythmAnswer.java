/*
 * Extends BaseSingAnswer with a rhythm_file string and a bpm string, both passed through parcels
 * after the inherited fields.
 */
package com.alvolio.teacher.modules.practice.beans;

import android.os.Parcel;
import android.os.Parcelable;

public class RhythmAnswer extends BaseSingAnswer implements Parcelable {
    public String rhythm_file;
    public String bpm;

    /**
     * bpm is kept as a string, so any numeric use must parse it. Reads follow writeToParcel: the
     * five inherited strings, then rhythm_file, then bpm.
     */
    protected RhythmAnswer(Parcel in) {
        super(in);
        rhythm_file = in.readString();
        bpm = in.readString();
    }

    public static final Creator<RhythmAnswer> CREATOR = new Creator<RhythmAnswer>() {
        @Override
        public RhythmAnswer createFromParcel(Parcel in) {
            return new RhythmAnswer(in);
        }

        @Override
        public RhythmAnswer[] newArray(int size) {
            return new RhythmAnswer[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(rhythm_file);
        dest.writeString(bpm);
    }
}
