/*
 * Holds one feedback submission: device info, app version, the feedback text and a client value.
 * All four are set once through the constructor, and FeedBackActivity builds it on submit.
 */
package com.alvolio.teacher.modules.personal.vo;

import com.alvolio.teacher.base.BaseRequest;

public class FeedBackRequest extends BaseRequest {

	/**
	 * 设备型号
	 */
	public String mobile_info;
	/**
	 * 版本号
	 */
	public String version;
	/**
	 * 意见内容
	 */
	public String content;
	/**
	 * 客户端
	 */
	public String client;

	public FeedBackRequest(String mobile_info, String version, String content,
			String client) {
		super();
		this.mobile_info = mobile_info;
		this.version = version;
		this.content = content;
		this.client = client;
	}

}
