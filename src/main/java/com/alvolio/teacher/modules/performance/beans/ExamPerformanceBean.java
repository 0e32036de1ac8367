/*
 * Plain exam result record holding an int id, a float score and the used and creation times as
 * strings, built either empty or with all four values.
 */
package com.alvolio.teacher.modules.performance.beans;

import com.alvolio.teacher.base.BaseBean;

public class ExamPerformanceBean extends BaseBean {

	public int id;
	public float score;
	public String used_time;
	public String create_time;

	public ExamPerformanceBean(int id, float score, String used_time, String create_time) {
		super();
		this.id = id;
		this.score = score;
		this.used_time = used_time;
		this.create_time = create_time;
	}

	public ExamPerformanceBean() {
		super();
	}

}
