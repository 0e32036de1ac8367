/*
 * Holds a password change: old password, new password and its repetition, stored as given, with no
 * check that the two new values match.
 */
package com.alvolio.teacher.modules.personal.vo;

import com.alvolio.teacher.base.BaseRequest;

public class ModPswRequest extends BaseRequest {
	/**
	 * 原密码
	 */
	public String passwd;
	/**
	 * 新密码
	 */
	public String new_passwd;
	/**
	 * 确认新密码
	 */
	public String re_passwd;

	public ModPswRequest(String passwd, String new_passwd, String re_passwd) {
		super();
		this.passwd = passwd;
		this.new_passwd = new_passwd;
		this.re_passwd = re_passwd;
	}

}
