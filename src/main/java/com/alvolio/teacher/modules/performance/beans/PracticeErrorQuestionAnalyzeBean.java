/*
 * Describes one answered question from a practice session, with its content, correct answer,
 * parse, answer range, uploaded answer and favourite flag, and passes it between Android
 * components as a Parcelable. The Parcel constructor and writeToParcel pair up field by field, so
 * CREATOR can rebuild an equal copy on the receiving side, while toString prints every field for
 * logging.
 */
package com.alvolio.teacher.modules.performance.beans;

import android.os.Parcel;
import android.os.Parcelable;

public class PracticeErrorQuestionAnalyzeBean implements Parcelable {
public int id;
public int practice_id;
public int qid;
public int answer;//1=对 2=错
public String upload_answer;
public String accuracy;
public String used_time;
public String content;//题目
public String question_answer;//正确答案
public String answer_parse;
public String answer_range;//答案范围
public int question_type;
public String correct;
public int is_favorite;

  public PracticeErrorQuestionAnalyzeBean() {}


  /**
   * Assigns all fourteen fields directly without checks, so null strings pass through unchanged.
   */
  public PracticeErrorQuestionAnalyzeBean(int id, int practice_id, int qid, int answer,
      String upload_answer, String accuracy, String used_time, String content,
      String question_answer, String answer_parse, String answer_range, int question_type,
      String correct, int is_favorite) {
    this.id = id;
    this.practice_id = practice_id;
    this.qid = qid;
    this.answer = answer;
    this.upload_answer = upload_answer;
    this.accuracy = accuracy;
    this.used_time = used_time;
    this.content = content;
    this.question_answer = question_answer;
    this.answer_parse = answer_parse;
    this.answer_range = answer_range;
    this.question_type = question_type;
    this.correct = correct;
    this.is_favorite = is_favorite;
  }

  /**
   * Puts string fields in single quotes and leaves int fields bare, so a null string appears as
   * 'null'.
   */
  @Override
  public String toString() {
    return "PracticeErrorQuestionAnalyzeBean{" +
        "id=" + id +
        ", practice_id=" + practice_id +
        ", qid=" + qid +
        ", answer=" + answer +
        ", upload_answer='" + upload_answer + '\'' +
        ", accuracy='" + accuracy + '\'' +
        ", used_time='" + used_time + '\'' +
        ", content='" + content + '\'' +
        ", question_answer='" + question_answer + '\'' +
        ", answer_parse='" + answer_parse + '\'' +
        ", answer_range='" + answer_range + '\'' +
        ", question_type=" + question_type +
        ", correct='" + correct + '\'' +
        ", is_favorite=" + is_favorite +
        '}';
  }

  /**
   * Reads four ints, seven strings, one int, one string and one int, mirroring writeToParcel;
   * adding or moving a field in only one of the two methods shifts every later value.
   */
  protected PracticeErrorQuestionAnalyzeBean(Parcel in) {
    id = in.readInt();
    practice_id = in.readInt();
    qid = in.readInt();
    answer = in.readInt();
    upload_answer = in.readString();
    accuracy = in.readString();
    used_time = in.readString();
    content = in.readString();
    question_answer = in.readString();
    answer_parse = in.readString();
    answer_range = in.readString();
    question_type = in.readInt();
    correct = in.readString();
    is_favorite = in.readInt();
  }

  /**
   * Lets Android rebuild instances from a Parcel and allocate typed arrays when lists of them are
   * parcelled.
   */
  public static final Creator<PracticeErrorQuestionAnalyzeBean> CREATOR = new Creator<PracticeErrorQuestionAnalyzeBean>() {
    @Override
    public PracticeErrorQuestionAnalyzeBean createFromParcel(Parcel in) {
      return new PracticeErrorQuestionAnalyzeBean(in);
    }

    @Override
    public PracticeErrorQuestionAnalyzeBean[] newArray(int size) {
      return new PracticeErrorQuestionAnalyzeBean[size];
    }
  };

  /**
   * Zero declares that the written contents include no file descriptors.
   */
  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * Writes the fields in declaration order and does not use flags.
   */
  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(id);
    dest.writeInt(practice_id);
    dest.writeInt(qid);
    dest.writeInt(answer);
    dest.writeString(upload_answer);
    dest.writeString(accuracy);
    dest.writeString(used_time);
    dest.writeString(content);
    dest.writeString(question_answer);
    dest.writeString(answer_parse);
    dest.writeString(answer_range);
    dest.writeInt(question_type);
    dest.writeString(correct);
    dest.writeInt(is_favorite);
  }
}
