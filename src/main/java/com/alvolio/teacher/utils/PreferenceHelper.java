/*
 * Declares an empty class with no fields or methods.
 */
package com.alvolio.teacher.utils;

public class PreferenceHelper {

}
