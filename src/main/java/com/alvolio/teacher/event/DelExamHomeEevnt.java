/*
 * Carries a deleted exam's id so the home exam list can remove it.
 */
package com.alvolio.teacher.event;

import com.alvolio.teacher.base.BaseEvent;

/**
 * 筛选结果页删掉了一场考试，首页考试列表据 id 同步移除。
 */
public class DelExamHomeEevnt extends BaseEvent {

    public int id;

    public DelExamHomeEevnt(int id) {
        this.id = id;
    }
}
