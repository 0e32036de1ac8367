/*
 * Marks methods and constructors whose executions TraceAspect times and logs; lever picks the log
 * level, DEBUG unless set.
 */
package com.fenbevel.aoplibrary.annotations;

import com.fenbevel.utils.LogLevel;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target({ElementType.CONSTRUCTOR, ElementType.METHOD})
public @interface DebugTrace {
    LogLevel lever() default LogLevel.DEBUG;
}
