/*
 * Summarises one practice attempt, including its name, average accuracy and an stype int, and
 * passes it between Android components as a Parcelable; unlike the exam record, id and score are
 * held as strings.
 */
package com.alvolio.teacher.modules.performance.beans;

import android.os.Parcel;
import android.os.Parcelable;

public class PracticePerformanceBean implements Parcelable {

	public String id;
	public String score;
	public String used_time;
	public String create_time;
	public String avg_accuracy;
	public String name;
	public int stype;

	public PracticePerformanceBean() {
		super();
	}
	/**
	 * Reads six strings and then the stype int, the same order that writeToParcel uses.
	 */
	protected PracticePerformanceBean(Parcel in) {
		id = in.readString();
		score = in.readString();
		used_time = in.readString();
		create_time = in.readString();
		avg_accuracy = in.readString();
		name = in.readString();
		stype = in.readInt();
	}

	public static final Creator<PracticePerformanceBean> CREATOR = new Creator<PracticePerformanceBean>() {
		@Override
		public PracticePerformanceBean createFromParcel(Parcel in) {
			return new PracticePerformanceBean(in);
		}

		@Override
		public PracticePerformanceBean[] newArray(int size) {
			return new PracticePerformanceBean[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Any field added here needs a matching read at the same position in the Parcel constructor.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(id);
		dest.writeString(score);
		dest.writeString(used_time);
		dest.writeString(create_time);
		dest.writeString(avg_accuracy);
		dest.writeString(name);
		dest.writeInt(stype);
	}
}
