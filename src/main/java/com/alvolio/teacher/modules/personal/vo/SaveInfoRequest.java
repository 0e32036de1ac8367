/*
 * Holds the teacher profile fields for a save, with type sent alongside them. Either leave the
 * fields empty and set them one by one, or fill all of them at once through the second
 * constructor.
 */
package com.alvolio.teacher.modules.personal.vo;

import com.alvolio.teacher.base.BaseRequest;

/**
 * 保存个人信息实体类
 */
public class SaveInfoRequest extends BaseRequest {

	/**
	 * 更新类型
	 */
	public int type;
	/**
	 * 老师姓名
	 */
	public String name;
	/**
	 * 老师性别
	 */
	public int sex;

	/**
	 * 头像
	 */
	public String head_img;

	/**
	 * 老师工作年限
	 */
	public int teacher_year;

	/**
	 * 教授班级
	 */
	public String class_id;

	/**
	 * 个人描述
	 */
	public String info;

	/**
	 * Leaves every int field at 0 and every String field null until they are assigned.
	 */
	public SaveInfoRequest() {
		super();
	}

	public SaveInfoRequest(int type, String name, int sex, String head_img,
			int teacher_year, String class_id, String info) {
		super();
		this.type = type;
		this.name = name;
		this.sex = sex;
		this.head_img = head_img;
		this.teacher_year = teacher_year;
		this.class_id = class_id;
		this.info = info;
	}
}
