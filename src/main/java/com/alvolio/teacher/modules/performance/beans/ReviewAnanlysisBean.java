/*
 * Field-only record of one reviewed question's answers, accuracy and timing, made Serializable so
 * it can be passed whole.
 */
package com.alvolio.teacher.modules.performance.beans;

import java.io.Serializable;

public class ReviewAnanlysisBean implements Serializable {
	
	public String id;
	public String qid;
	public String review_id;
	public String answer;
	public String upload_answer;
	public String accuracy;
	public String used_time;
	public String question_type;
	public int stype;

}
