/*
 * BaseTag subtype adding no members; only its type sets it apart.
 */
package com.alvolio.teacher.common.net;

public class RecordTag extends BaseTag {

  public RecordTag(String url) {
    super(url);
  }
}
