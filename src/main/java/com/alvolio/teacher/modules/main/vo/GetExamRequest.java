package com.alvolio.teacher.modules.main.vo;

import com.alvolio.teacher.base.BaseRequest;

/**
 * Defaults to papers the teacher created (1). 2 hides the teacher's shared papers, and 3 lists
 * shared papers.
 */
public class GetExamRequest extends BaseRequest {
    public int paper_range = 1;     //1：我创建的 2：我创建的屏蔽共享试卷 3：共享试卷
    public int category;            //试卷科目

    /**
     * The tens digit gives the school stage (0 primary, 1 junior, 2 senior) and the units digit
     * gives the year. For example, 12 means junior year two.
     */
    public int grade;       //1  小学一年级;2  小学二年级;3  小学三年级;4  小学四年级;5  小学五年级;6  小学六年级;11 初中一年级;12 初中二年级;13 初中三年级;21 高中一年级;22 高中二年级;23 高中三年级;
    /**
     * Source codes: 1 entrance test, 2 stage test, 3 mock exam.
     */
    public int source;      //试卷来源（1:入学测试 2:阶段测试 3:模拟考试）
    public String keyword = "";     //查找试卷;
    public int page = 1;        //分页
    public int day;
}
