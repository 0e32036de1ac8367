/*
 * BaseTag subtype adding no members; only its type sets it apart.
 */
package com.alvolio.teacher.common.net;

public class SingTag extends BaseTag {
    public SingTag(String url) {
        super(url);
    }
}
