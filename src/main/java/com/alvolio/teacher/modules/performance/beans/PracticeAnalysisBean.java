/*
 * Carries one question's practice result and passes it between Android components as a Parcelable;
 * the constructor that reads a Parcel and writeToParcel must handle the same fields in the same
 * order and with the same types.
 */
package com.alvolio.teacher.modules.performance.beans;

import android.os.Parcel;
import android.os.Parcelable;

public class PracticeAnalysisBean implements Parcelable {
public PracticeAnalysisBean() {}
public int id;
public String practice_id;
public String paper_id;
public String muid;
public String real_score;
public String qid;
/**
 * The scantron grid shows a cell as right for "1", wrong for "2" and undone for any other value.
 */
public String answer;
public String accuracy;//准确率
public String used_time;
public String question_type;
public String set_score;
public int stype;

  /**
   * Reads id and stype as ints and the ten fields between them as strings, in the exact order
   * writeToParcel wrote them.
   */
  protected PracticeAnalysisBean(Parcel in) {
    id = in.readInt();
    practice_id = in.readString();
    paper_id = in.readString();
    muid = in.readString();
    real_score = in.readString();
    qid = in.readString();
    answer = in.readString();
    accuracy = in.readString();
    used_time = in.readString();
    question_type = in.readString();
    set_score = in.readString();
    stype = in.readInt();
  }

  public static final Creator<PracticeAnalysisBean> CREATOR = new Creator<PracticeAnalysisBean>() {
    @Override
    public PracticeAnalysisBean createFromParcel(Parcel in) {
      return new PracticeAnalysisBean(in);
    }

    @Override
    public PracticeAnalysisBean[] newArray(int size) {
      return new PracticeAnalysisBean[size];
    }
  };

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(id);
    dest.writeString(practice_id);
    dest.writeString(paper_id);
    dest.writeString(muid);
    dest.writeString(real_score);
    dest.writeString(qid);
    dest.writeString(answer);
    dest.writeString(accuracy);
    dest.writeString(used_time);
    dest.writeString(question_type);
    dest.writeString(set_score);
    dest.writeInt(stype);
  }
}
