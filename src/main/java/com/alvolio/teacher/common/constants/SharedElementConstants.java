/*
 * Shared-element transition names and keys that carry the current and start page positions between
 * screens.
 */
package com.alvolio.teacher.common.constants;

public class SharedElementConstants {

    public static final String IMG_TRANSITION_NAME = "image";

    public static final String TV_TRANSITION_NAME = "text";

    /**当前页位置**/
    public static final String EXTRA_CURRENT_POSITION = "extra_current_position";
    /**初始页位置*/
    public static final String EXTRA_START_POSITION = "extra_start_position";

}
