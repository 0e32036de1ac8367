/*
 * Holds the admin_uid for a logout request, set through the constructor.
 */
package com.alvolio.teacher.modules.personal.vo;

import com.alvolio.teacher.base.BaseRequest;

/**
 * 注销请求实体类
 */
public class LogoutRequest extends BaseRequest {

	public String admin_uid;

	public LogoutRequest(String admin_uid) {
		super();
		this.admin_uid = admin_uid;
	}
}
