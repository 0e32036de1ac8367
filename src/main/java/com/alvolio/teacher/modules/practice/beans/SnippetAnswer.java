/*
 * Extends BaseSingAnswer with mid_file and userwords, giving a parcel of seven strings.
 */
package com.alvolio.teacher.modules.practice.beans;

import android.os.Parcel;
import android.os.Parcelable;

public class SnippetAnswer extends BaseSingAnswer implements Parcelable {

    public String mid_file;
    public String userwords;

    /**
     * Reads the five inherited strings through super, then mid_file and userwords, the same order
     * that writeToParcel uses. Unlike the accompaniment, cooperation and duo answers, there is no
     * banzou_file between them.
     */
    protected SnippetAnswer(Parcel in) {
        super(in);
        mid_file = in.readString();
        userwords = in.readString();
    }

    public static final Creator<SnippetAnswer> CREATOR = new Creator<SnippetAnswer>() {
        @Override
        public SnippetAnswer createFromParcel(Parcel in) {
            return new SnippetAnswer(in);
        }

        @Override
        public SnippetAnswer[] newArray(int size) {
            return new SnippetAnswer[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(mid_file);
        dest.writeString(userwords);
    }
}
