/*
 * Builds a request for one specified practice paper and derives from type and stype how many
 * questions to load.
 */
package com.alvolio.teacher.modules.practice.vo.request;

import com.alvolio.teacher.base.BaseRequest;

/**
 * 加载指定的试卷
 *
 */
public class LoadSpecifiedPracticeRequest extends BaseRequest {
    public String student_id;
    public int grade;//年级
    public int num = 0;//加载试题的数量
    public int semester;//培养周期，阶段
    public String type;//产品类别:平台汉字声母笔画识读：chineseCharacter;先教乐器演奏：drument;故事学乐理：story;陪练耳听力训练: listen; 火眼金睛识谱: readmusic;体态律动拍拍拍:tremor。
    public int stype;

    public LoadSpecifiedPracticeRequest(String student_id, int grade, int semester, String type, int stype) {
        this.student_id = student_id;
        this.grade = grade;
        this.semester = semester;
        this.type = type;
        this.stype = stype;
        // type must be non-null because equals is called on it. Types "1", "2" and "10", or type
        // "3" with stype 2, give 20; anything else gives 5. For example, type "3" with stype 1
        // gives 5.
        if (type.equals("1")
                || type.equals("2")
                || type.equals("10")
                || (type.equals("3") && stype == 2)) {
            num = 20;
        } else {
            num = 5;
        }
    }
}
