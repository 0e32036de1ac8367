/*
 * Stores the name, the count, and the grade, type and term indexes chosen for one practice type,
 * and renders them as text through toString.
 */
package com.alvolio.teacher.modules.practice.beans;

public class PracticeTypeBean {
    public String name;  // 标题
    public int count;  // 做题数量
    public int gradeIndex;  // 选择的年级
    public int typeIndex;  // 选择的题目内容的类型
    public int termIndex;  // 选择的学期

    /**
     * Sets name to an empty string so toString prints name='' instead of name='null'. The int
     * fields stay 0.
     */
    public PracticeTypeBean() {
        this.name = "";
    }

    public PracticeTypeBean(String name, int count, int gradeIndex, int typeIndex, int termIndex) {
        this.name = name;
        this.count = count;
        this.gradeIndex = gradeIndex;
        this.typeIndex = typeIndex;
        this.termIndex = termIndex;
    }

    @Override
    public String toString() {
        // Produces text such as PracticeTypeBean{name='A', count=3, gradeIndex=0, typeIndex=1,
        // termIndex=2}.
        final StringBuilder sb = new StringBuilder("PracticeTypeBean{");
        sb.append("name='").append(name).append('\'');
        sb.append(", count=").append(count);
        sb.append(", gradeIndex=").append(gradeIndex);
        sb.append(", typeIndex=").append(typeIndex);
        sb.append(", termIndex=").append(termIndex);
        sb.append('}');
        return sb.toString();
    }
}
