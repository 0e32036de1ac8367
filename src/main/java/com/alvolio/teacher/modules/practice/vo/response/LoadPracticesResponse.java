/*
 * Response for loading practice papers, whose Data holds a paper id and questions grouped under
 * two levels of integer keys. Data is Parcelable: writeToParcel flattens the nested maps into
 * sizes, keys and lists. The Parcel constructor, reached through CREATOR, reads these back in the
 * same order, so the two must change together.
 */
package com.alvolio.teacher.modules.practice.vo.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.alvolio.teacher.base.CallbackBaseResponse;
import com.alvolio.teacher.modules.practice.beans.PracticeBean;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 加载试卷回调
 */
public class LoadPracticesResponse extends CallbackBaseResponse {
    public Data data;

    public LoadPracticesResponse(String msg, int code, Data data) {
        super(msg, code);
        this.data = data;
    }

    public LoadPracticesResponse(Data data) {
        this.data = data;
    }

    public LoadPracticesResponse() {
    }

    /**
     * Parcelable holder of the paper id and the grouped questions; questions must be non-null
     * before writeToParcel, which calls questions.size() on it.
     */
    public static class Data implements Parcelable {
        public String practice_id;
        /**
         * Outer keys map to inner maps whose keys map to question lists; LinkedHashMap keeps
         * insertion order, so a parcel round trip rebuilds entries in the order written.
         */
        public LinkedHashMap<Integer, LinkedHashMap<Integer, ArrayList<PracticeBean>>> questions;


        /**
         * Stores the given map as is, so passing null leaves questions null.
         */
        public Data(String practice_id, LinkedHashMap<Integer, LinkedHashMap<Integer, ArrayList<PracticeBean>>> questions) {
            this.practice_id = practice_id;
            this.questions = questions;
        }

        public Data() {
            this.questions = new LinkedHashMap<>();
        }

        /**
         * questions has no initializer and this constructor does not call Data(), so it is null
         * here and the check below always creates a fresh map.
         */
        protected Data(Parcel in) {
            practice_id = in.readString();
            int questionsSize = in.readInt();

            if (questions == null) {
                questions = new LinkedHashMap<>();
            }
            for (int i = 0; i < questionsSize; i++) {
                int ti = in.readInt();
                LinkedHashMap<Integer, ArrayList<PracticeBean>> ac = new LinkedHashMap<>();
                // Example: after the id, a parcel holding 1, then key 3, size 1, key 0 and a list,
                // yields questions {3: {0: list}}.
                int qIc = in.readInt();
                for (int j = 0; j < qIc; j++) {
                    int qi = in.readInt();
                    // The PracticeBean class loader lets the list's elements be recreated while
                    // unparceling.
                    ArrayList<PracticeBean> questionArray = in.readArrayList(PracticeBean.class.getClassLoader());
                    ac.put(qi, questionArray);
                }
                questions.put(ti, ac);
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

        @Override
        public int describeContents() {
            // Returns 0 because the parcel holds no special objects such as file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(practice_id);
            // Layout: practice_id, outer size, then for each outer entry its key and inner size,
            // then for each inner entry its key and its list via writeList.
            parcel.writeInt(questions.size());
            for (Map.Entry<Integer, LinkedHashMap<Integer, ArrayList<PracticeBean>>> set : questions.entrySet()) {
                parcel.writeInt(set.getKey());
                LinkedHashMap<Integer, ArrayList<PracticeBean>> ac = set.getValue();
                parcel.writeInt(ac.size());
                for (Map.Entry<Integer, ArrayList<PracticeBean>> qset : ac.entrySet()) {
                    parcel.writeInt(qset.getKey());
                    parcel.writeList(qset.getValue());
                }
            }

        }

        @Override
        public String toString() {
            return "Data{" +
                    "practice_id=" + practice_id +
                    ", questions=" + questions +
                    '}';
        }
    }
}
