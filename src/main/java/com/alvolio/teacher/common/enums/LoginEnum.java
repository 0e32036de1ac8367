/*
 * Tells a first login apart from logging in again after being kicked out.
 */
package com.alvolio.teacher.common.enums;

public enum LoginEnum {
    LOGIN,//第一次登录
    RE_LOGIN//登录后被踢下，重新登录
}
