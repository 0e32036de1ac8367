/*
 * Declares an empty type with no fields or methods to hold data.
 */
package com.alvolio.teacher.modules.particulars.bean;

public class SelfStudentBean {
}
