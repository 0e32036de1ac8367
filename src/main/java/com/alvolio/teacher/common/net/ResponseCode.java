package com.alvolio.teacher.common.net;

/**
 * 项目中的错误异常码
 */
public class ResponseCode {
	/** 成功 */
	public static final int SUCCESS = 0;
	/** 网络异常 */
	public static final int ERROR_NETWORK = -1;
	/** 网络不可用 */
	public static final int ERROR_NETWORK_NOT_AVAILABLE = -2;
	/** 数据解析异常 */
	public static final int ERROR_PARSE = -3;
	/** 连接超时 **/
	public static final int ERROR_CONNECT_TIMEOUT = -4;

}
