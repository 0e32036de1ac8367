/*
 * BaseTag subtype adding no members; only its type sets it apart.
 */
package com.alvolio.teacher.common.net;

public class SingleTag extends BaseTag {
    public SingleTag(String url) {
        super(url);
    }
}
