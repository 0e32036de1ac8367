/*
 * Serializable base for stored entities, carrying only the public key.
 */
package com.alvolio.teacher.base;

import java.io.Serializable;

/**
 * 本地存储的实体基类，key 是它在数据库中的键。
 */
public class BaseBean implements Serializable {

    public String key;

    public BaseBean() {
    }
}
