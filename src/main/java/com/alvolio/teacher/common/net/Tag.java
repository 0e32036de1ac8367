/*
 * BaseTag that also keeps the int leftOrRight given at construction.
 */
package com.alvolio.teacher.common.net;

public class Tag extends BaseTag {

    public Tag(String url, int leftOrRight) {
        super(url);
        this.leftOrRight = leftOrRight;
    }

    public int leftOrRight;

}
