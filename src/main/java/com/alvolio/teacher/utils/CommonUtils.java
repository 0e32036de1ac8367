/*
 * Static helpers shared across screens: one Gson instance, conversion between grade numbers and
 * Chinese grade names, and date formatting and parsing through the private format and parse
 * helpers.
 */
package com.alvolio.teacher.utils;

import com.google.gson.Gson;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 通用工具：Gson、年级名称、日期格式。
 */
public class CommonUtils {

    private static final Gson GSON = new Gson();
    private static final String GRADE = "年级";

    public static Gson getGson() {
        return GSON;
    }

    public static boolean isMobile(String str) {
        return StringUtils.isTelNumber(str);
    }

    /**
     * 年级名称，如 1 为 "一年级"。
     */
    public static String getGradeByIndex(int grade) {
        return NumberChangeToChinese.numberToChinese(grade) + GRADE;
    }

    /**
     * 年级名称对应的年级数字（班级表的键），如 "一年级" 为 "1"；不是年级名称时为 "0"。
     */
    public static String getGradeIndexByString(String name) {
        // Builds the name for each grade from 1 through 12 and compares it, so only names
        // getGradeByIndex produces in that range match; anything else, including null, falls
        // through to "0".
        for (int grade = 1; grade <= 12; grade++) {
            if (getGradeByIndex(grade).equals(name)) {
                return String.valueOf(grade);
            }
        }
        return "0";
    }

    /**
     * 年级选择器位置对应的年级：位置 0 是"全部"（0），位置 n 是 n 年级。
     */
    public static int getRealGrade(int index) {
        return index;
    }

    private static String format(String pattern, long time) {
        // A new formatter per call means no SimpleDateFormat instance is shared, and that class is
        // not thread-safe.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time));
    }

    private static Long parse(String pattern, String str) {
        try {
            // Any ParseException becomes null, so callers of the Long-returning methods must check
            // for null before unboxing.
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(str).getTime();
        } catch (ParseException e) {
            return null;
        }
    }

    public static String parseDateTime(long time) {
        return format("yyyy/MM/dd HH:mm", time);
    }

    public static String parseDateTime6(long time) {
        return format("yyyy-MM-dd HH:mm", time);
    }

    /**
     * 年/月/日/时/分，各部分用 "/" 分隔。
     */
    public static String parseDateTime7(long time) {
        return format("yyyy/MM/dd/HH/mm", time);
    }

    public static String parseDateTimeYMD(long time) {
        return format("yyyy-MM-dd", time);
    }

    public static String parseDateTimeYMD3(long time) {
        return format("yyyy.MM.dd", time);
    }

    /**
     * "yyyy/MM/dd HH:mm" 转为毫秒，格式不对时为 null。
     */
    public static Long parseDateStrToLong(String str) {
        return parse("yyyy/MM/dd HH:mm", str);
    }

    /**
     * "yyyy-MM-dd" 转为毫秒，格式不对时为 null。
     */
    public static Long parseDateStringToTamps(String str) {
        return parse("yyyy-MM-dd", str);
    }
}
