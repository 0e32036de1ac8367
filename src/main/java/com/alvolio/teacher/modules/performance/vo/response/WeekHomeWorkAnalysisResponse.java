/*
 * Weekly homework analysis reply whose Data block can be written to and rebuilt from an Android
 * Parcel. The outer response is not Parcelable; only Data is, and Data is also what the weekly
 * homework view callback receives. Data's single nested map is flattened as an outer count, then
 * per outer key an inner count and key-and-list pairs. The Parcel constructor reads them back in
 * exactly that order.
 */
package com.alvolio.teacher.modules.performance.vo.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.alvolio.teacher.base.CallbackBaseResponse;
import com.alvolio.teacher.modules.performance.beans.PracticeAnalysisBean;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;


public class WeekHomeWorkAnalysisResponse extends CallbackBaseResponse {
    public WeekHomeWorkAnalysisResponse() {


    }

    /**
     * Starts with an empty Data so data and its nested map are non-null on a fresh response.
     */
    public Data data = new Data();


    public static class Data implements Parcelable {


        /**
         * Same two-level layout and parcel format as the questions map in
         * PerformanceAnalysisResponse, but with no scalar fields around it.
         */
        public LinkedHashMap<Integer,LinkedHashMap<Integer,ArrayList<PracticeAnalysisBean>>> data = new LinkedHashMap<>();


        protected Data(Parcel in) {

            // Outer count first. For example, one outer key holding two inner keys is read as 1,
            // the key, 2, then two key-and-list pairs.
            int size = in.readInt();
            if (this.data == null) {
                this.data = new LinkedHashMap<>();
            }
            for (int i = 0; i < size; i++) {
                Integer outKey = in.readInt();
                LinkedHashMap<Integer, ArrayList<PracticeAnalysisBean>> inner = new LinkedHashMap<>();
                int innerSize = in.readInt();
                for (int j = 0; j < innerSize; j++) {
                    int innerKey = in.readInt();
                    // The PracticeAnalysisBean class loader lets the list elements written by
                    // writeList be rebuilt.
                    ArrayList<PracticeAnalysisBean> m = in.readArrayList(PracticeAnalysisBean.class.getClassLoader());
                    inner.put(innerKey, m);
                }
                data.put(outKey, inner);
            }
        }

        @Override
        public String toString() {
            return "Data{" +

                    ", questions=" + data +

                    '}';
        }

        public Data() {

        }

        @Override
        public int describeContents() {
            return 0;
        }


        @Override
        public void writeToParcel(Parcel dest, int flags) {

            // data and every inner map must be non-null, because size() is called on each.
            dest.writeInt(this.data.size());
            for (Map.Entry<Integer, LinkedHashMap<Integer, ArrayList<PracticeAnalysisBean>>> entry : this.data.entrySet()) {
                dest.writeInt(entry.getKey());
                LinkedHashMap<Integer, ArrayList<PracticeAnalysisBean>> l = entry.getValue();

                dest.writeInt(l.size());
                for (Map.Entry<Integer, ArrayList<PracticeAnalysisBean>> entry1 : l.entrySet()) {
                    dest.writeInt(entry1.getKey());
                    // Each inner list is one writeList entry, read back on the other side by a
                    // single readArrayList.
                    dest.writeList(entry1.getValue());
                }

            }

        }

        public static final Creator<Data> CREATOR = new Creator<Data>() {
            @Override
            public Data createFromParcel(Parcel in) {
                return new Data(in);
            }

            @Override
            public Data[] newArray(int size) {
                return new Data[size];
            }
        };
    }


}
