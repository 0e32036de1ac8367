/*
 * Marker for methods that DBAspect's pointcut matches; CLASS retention keeps it in bytecode for
 * weaving.
 */
package com.fenbevel.aoplibrary.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.METHOD)
public @interface DBClose {

}
