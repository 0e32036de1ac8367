/*
 * Performance-analysis reply that can also travel between Android components as a Parcel. The
 * outer class parcels only its Data block. Data writes its fields in a fixed order, and its Parcel
 * constructor reads them back in that same order. The nested question map is flattened into
 * counts, keys and lists, so the read loop mirrors the write loop step for step. Any field added
 * on one side must be added on the other at the same position, or every later read is misaligned.
 */
package com.alvolio.teacher.modules.performance.vo.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.alvolio.teacher.base.CallbackBaseResponse;
import com.alvolio.teacher.modules.performance.beans.PracticeAnalysisBean;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;


public class PerformanceAnalysisResponse extends CallbackBaseResponse implements Parcelable{
    /**
     * Starting with an empty Data means data and data.questions are non-null on a freshly built
     * instance.
     */
    public PerformanceAnalysisResponse() {
        data = new Data();
    }

    public Data data ;


    /**
     * Parcelable on its own so the outer class can store it with writeParcelable.
     */
    public static class Data implements Parcelable{

        public String test_score;
        public String paper_score;
        public String practice_accuracy;
        public String used_time;
        public String analytical;
        /**
         * Questions keyed by an outer integer, then an inner integer, ending in a list. Entries
         * are written in iteration order and re-inserted in that order, so a round trip keeps the
         * LinkedHashMap ordering.
         */
        public LinkedHashMap<Integer,LinkedHashMap<Integer,ArrayList<PracticeAnalysisBean>>> questions = new LinkedHashMap<>();
        public int add_gold_num;
        public int mine_gold_num;
        public int is_limit;
        public int is_received;

        protected Data(Parcel in) {
            test_score = in.readString();
            paper_score = in.readString();
            practice_accuracy = in.readString();
            used_time = in.readString();
            analytical = in.readString();
            // Outer entry count written by writeToParcel. For example, keys 1 and 2 arrive as 2,
            // then for each: the key, its inner count, and each inner key followed by its list.
            int size = in.readInt();
            if (this.questions == null) {
                this.questions = new LinkedHashMap<>();
            }
            for (int i = 0; i < size; i++) {
                Integer outKey = in.readInt();
                LinkedHashMap<Integer, ArrayList<PracticeAnalysisBean>> inner = new LinkedHashMap<>();
                int innerSize = in.readInt();
                for (int j = 0; j < innerSize; j++) {
                    int innerKey = in.readInt();
                    // The PracticeAnalysisBean class loader lets readArrayList rebuild the
                    // elements that writeList stored.
                    ArrayList<PracticeAnalysisBean> m = in.readArrayList(PracticeAnalysisBean.class.getClassLoader());
                    inner.put(innerKey, m);
                }
                questions.put(outKey, inner);
            }
            // The four ints come after the map, matching the order writeToParcel writes them.
            add_gold_num = in.readInt();
            mine_gold_num = in.readInt();
            is_limit = in.readInt();
            is_received = in.readInt();

        }

        @Override
        public String toString() {
            return "Data{" +
                    "test_score='" + test_score + '\'' +
                    ", paper_score='" + paper_score + '\'' +
                    ", practice_accuracy='" + practice_accuracy + '\'' +
                    ", used_time='" + used_time + '\'' +
                    ", analytical='" + analytical + '\'' +
                    ", questions=" + questions +
                    "', add_gold_num='" + add_gold_num + '\'' +
                    ", mine_gold_num='" + mine_gold_num + '\'' +
                    ", is_limit='" + is_limit + '\'' +
                    ", is_received='" + is_received + '}';
        }

        public Data() {
            this.questions = new LinkedHashMap<>();
        }

        @Override
        public int describeContents() {
            // Returns 0 because no file descriptors are written into the parcel.
            return 0;
        }


        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.test_score);
            dest.writeString(this.paper_score);
            dest.writeString(this.practice_accuracy);
            dest.writeString(this.used_time);
            dest.writeString(this.analytical);
            // questions and every inner map must be non-null here, since size() is called on each.
            dest.writeInt(this.questions.size());
            for (Map.Entry<Integer, LinkedHashMap<Integer, ArrayList<PracticeAnalysisBean>>> entry : this.questions.entrySet()) {
                dest.writeInt(entry.getKey());
                LinkedHashMap<Integer, ArrayList<PracticeAnalysisBean>> l =entry.getValue();

                dest.writeInt(l.size());
                for(Map.Entry<Integer, ArrayList<PracticeAnalysisBean>> entry1 : l.entrySet()){
                    dest.writeInt(entry1.getKey());
                    // Each inner list goes in as one writeList entry, which the reader takes back
                    // with a single readArrayList.
                    dest.writeList(entry1.getValue());
                }

            }
            dest.writeInt(this.add_gold_num);
            dest.writeInt(this.mine_gold_num);
            dest.writeInt(this.is_limit);
            dest.writeInt(this.is_received);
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

    @Override
    public int describeContents() {
        return 0;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only data is written here, and the Parcel constructor reads only data back.
        dest.writeParcelable(this.data, flags);
    }

    /**
     * Data's class loader lets readParcelable find Data.CREATOR, pairing with the writeParcelable
     * call above.
     */
    protected PerformanceAnalysisResponse(Parcel in) {
        this.data = in.readParcelable(Data.class.getClassLoader());
    }

    /**
     * Android looks up this static field to rebuild instances; createFromParcel delegates to the
     * Parcel constructor.
     */
    public static final Parcelable.Creator<PerformanceAnalysisResponse> CREATOR = new Parcelable.Creator<PerformanceAnalysisResponse>() {
        @Override
        public PerformanceAnalysisResponse createFromParcel(Parcel source) {
            return new PerformanceAnalysisResponse(source);
        }

        @Override
        public PerformanceAnalysisResponse[] newArray(int size) {
            return new PerformanceAnalysisResponse[size];
        }
    };
}
