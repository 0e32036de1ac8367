/*
 * Holds one practice question together with a student's answer and score data, and carries all of
 * it across Android parcels and through shallow copies. The parcel constructor and writeToParcel
 * walk the same thirty-seven fields in the same sequence, with ints and strings interleaved, so
 * the two lists must change together. The no-argument constructor is the only place that sets a
 * default, putting select at "-1"; a parcel copy instead takes whatever select value was written.
 */
package com.alvolio.teacher.modules.practice.beans;

import android.os.Parcel;
import android.os.Parcelable;

public class PracticeBean implements Parcelable, Cloneable{
    public String id;
    public int practice_id;//唱谱所属的练习id
    public String paper_id;//唱谱所属的试卷id
    public String real_score;//唱谱的实际得分
    public String qid;//唱谱id
    public String upload_answer;//此次上传的答案
    public String accuracy;//当前答案精准度
    public String used_time;//所用的时间
    public String question_answer;//唱谱的参考答案
    public String answer_range;//有些多项选择题有多个答案，但学生只需要填写一个答案即可，此时服务器会提供其他可填的答案
    public String correct;//是否正确，正确为"1"，错误为"0"
    public String serial_number;//在试卷中是第几题
    public int question_type;//题目类型，等于1为选择题，否则为演唱题
    public String content;//如果question_type等于1，即为此题的题干
    public String grade;//录入此题的年级
    public String paper_range;//录入此题的试卷范围
    public String create_time;//录入此题的时间
    public String answer;//此题的参考答案
    public String answer_parse;//此题的解析
    public String creator;//录入此题的用户
    public int state;//此题是否在审核中，等于1为已经审核通过，等于0为审核中
    public String semester;//录入此题的学期
    public int type;//此题为音美哪一个模块，2为 音乐。否则为美术
    public String create_account;//录入人手机号
    public int is_favorite;//是否收藏，1为收藏，否则不收藏

    public int time;
    public String select;
    public int index;  // 题号

    public int practice_type;//唱谱类型，1为音乐练习，2为音乐测试，3为美术练习，4为美术测试


    public String knowledge_article;//关联的知识点
    public int stype;
    public String teacher_remark;
    public String teacher_image_remark;
    public String loss_num;
    public String score_rate;
    public String set_score;
    public String offline_type;

    /**
     * Sets select to "-1" so a fresh bean starts with that value rather than null. Every other
     * field keeps its Java default of null or 0.
     */
    public PracticeBean() {
        select = "-1";
    }

    /**
     * Reading order must match writeToParcel line for line, including the int reads. Reading
     * practice_id as a string, for example, would shift every later field. offline_type is read
     * before loss_num, score_rate and set_score, which differs from their declaration order.
     */
    protected PracticeBean(Parcel in) {
        id = in.readString();
        practice_id = in.readInt();
        paper_id = in.readString();
        real_score = in.readString();
        qid = in.readString();
        upload_answer = in.readString();
        accuracy = in.readString();
        used_time = in.readString();
        question_answer = in.readString();
        answer_range = in.readString();
        correct = in.readString();
        serial_number = in.readString();
        question_type = in.readInt();
        content = in.readString();
        grade = in.readString();
        paper_range = in.readString();
        create_time = in.readString();
        answer = in.readString();
        answer_parse = in.readString();
        creator = in.readString();
        state = in.readInt();
        semester = in.readString();
        type = in.readInt();
        create_account = in.readString();
        is_favorite = in.readInt();
        time = in.readInt();
        select = in.readString();
        index = in.readInt();
        practice_type = in.readInt();
        knowledge_article = in.readString();
        stype = in.readInt();
        teacher_remark = in.readString();
        teacher_image_remark = in.readString();
        offline_type = in.readString();
        loss_num = in.readString();
        score_rate = in.readString();
        set_score = in.readString();
    }

    /**
     * Android uses this creator to rebuild beans, and arrays of them, from a parcel.
     */
    public static final Creator<PracticeBean> CREATOR = new Creator<PracticeBean>() {
        @Override
        public PracticeBean createFromParcel(Parcel in) {
            return new PracticeBean(in);
        }

        @Override
        public PracticeBean[] newArray(int size) {
            return new PracticeBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes fields in the exact order that the parcel constructor reads them. A new field has to
     * be added at the same point in both methods, or every value after it lands in the wrong
     * field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeInt(practice_id);
        dest.writeString(paper_id);
        dest.writeString(real_score);
        dest.writeString(qid);
        dest.writeString(upload_answer);
        dest.writeString(accuracy);
        dest.writeString(used_time);
        dest.writeString(question_answer);
        dest.writeString(answer_range);
        dest.writeString(correct);
        dest.writeString(serial_number);
        dest.writeInt(question_type);
        dest.writeString(content);
        dest.writeString(grade);
        dest.writeString(paper_range);
        dest.writeString(create_time);
        dest.writeString(answer);
        dest.writeString(answer_parse);
        dest.writeString(creator);
        dest.writeInt(state);
        dest.writeString(semester);
        dest.writeInt(type);
        dest.writeString(create_account);
        dest.writeInt(is_favorite);
        dest.writeInt(time);
        dest.writeString(select);
        dest.writeInt(index);
        dest.writeInt(practice_type);
        dest.writeString(knowledge_article);
        dest.writeInt(stype);
        dest.writeString(teacher_remark);
        dest.writeString(teacher_image_remark);
        dest.writeString(offline_type);
        dest.writeString(loss_num);
        dest.writeString(score_rate);
        dest.writeString(set_score);
    }

    /**
     * Returns a field-by-field copy from Object.clone. All fields are strings or ints and Java
     * strings are immutable, so changing a field on the copy leaves the original untouched.
     */
    @Override
    public PracticeBean clone() {
        PracticeBean p = null;
        // The class implements Cloneable, so super.clone does not throw here and p is not left
        // null.
        try {
            p = (PracticeBean) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return p;
    }
}
