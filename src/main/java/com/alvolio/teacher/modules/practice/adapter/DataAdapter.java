/*
 * A Parcelable wrapper that carries either one Parcelable or a raw list, together with a
 * ComeInType, so the data can travel in a Bundle or Intent. Each constructor sets only one of p
 * and datas, and the other stays null. writeToParcel and the Parcel constructor must handle the
 * three fields in the same order, and CREATOR rebuilds instances through that constructor.
 */
package com.alvolio.teacher.modules.practice.adapter;

import android.os.Parcel;
import android.os.Parcelable;

import com.alvolio.teacher.common.enums.ComeInType;

import java.util.ArrayList;

public class DataAdapter implements Parcelable {

    Parcelable p;
    ArrayList datas;
    ComeInType comeInType;


    public DataAdapter(Parcelable p, ComeInType comeInType) {
        this.p = p;
        this.comeInType = comeInType;
    }

    public DataAdapter(ArrayList datas, ComeInType comeInType) {
        this.datas = datas;
        this.comeInType = comeInType;
    }

    public DataAdapter() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here (parcelable, list, value) is the read order in DataAdapter(Parcel).
        // Reordering either side alone corrupts every field read back.
        dest.writeParcelable(p, 0);
        dest.writeList(datas);
        dest.writeValue(comeInType);
    }

    protected DataAdapter(Parcel in) {
        this.p = in.readParcelable(DataAdapter.class.getClassLoader());
        this.datas = in.readArrayList(DataAdapter.class.getClassLoader());
        this.comeInType = (ComeInType) in.readValue(ComeInType.class.getClassLoader());
    }

    public static final Parcelable.Creator<DataAdapter> CREATOR = new Parcelable.Creator<DataAdapter>() {
        @Override
        public DataAdapter createFromParcel(Parcel source) {
            return new DataAdapter(source);
        }

        @Override
        public DataAdapter[] newArray(int size) {
            return new DataAdapter[size];
        }
    };
}
