package com.alvolio.teacher.modules.main.vo;

import com.alvolio.teacher.base.BaseRequest;

/**
 * Defaults to papers the teacher created (1), first page and empty keyword.
 */
public class GetHomeworkRequest extends BaseRequest {
    public int paper_range = 1;     //1：我创建的 2：我创建的屏蔽共享作业 3：共享作业
    /**
     * 1 homework, 2 after-class practice, 3 lab report.
     */
    public int stype;               //枚举类型：1、作业 2、课后练习 3、实验报告
    public int year;                //则表示查找当前年的同一类型的作业报告
    public int semester;
    /**
     * 0 not assigned, 1 in progress, 2 expired.
     */
    public int status;              //枚举参数说明：0：未布置，1：进行中，2：已过期
    public String keyword = "";     //作业标题
    public int page = 1;            //分页
}
