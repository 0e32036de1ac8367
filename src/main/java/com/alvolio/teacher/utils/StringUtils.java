/*
 * Small text helpers: blank checks, lenient number parsing, number and duration formatting, simple
 * format checks, random strings, and sorting a PracticeBean into question kinds from its
 * question_type and stype. The int and long parsers fall back to parseDouble, which turns any
 * failure into 0. getQuestionType builds on isSing, isRhythm, isLigature and isPaintExpression,
 * checked in that order.
 */
package com.alvolio.teacher.utils;

import com.alvolio.teacher.common.constants.ComeInTypeConstants;
import com.alvolio.teacher.modules.practice.beans.PracticeBean;

import java.math.BigDecimal;
import java.util.Random;
import java.util.regex.Pattern;

/**
 * 字符串工具类。
 */
public class StringUtils {

    /**
     * Exactly 11 digits starting with 1; spaces, dashes or a country prefix fail.
     */
    private static final Pattern TEL = Pattern.compile("^1\\d{10}$");
    private static final String RANDOM_CHARS = "abcdefghijklmnopqrstuvwxyz0123456789";

    /**
     * null、空串或只有空白时为 true。
     */
    public static boolean isEmpty(String input) {
        return input == null || input.trim().length() == 0;
    }

    /**
     * url 最后一个 "/" 之后的文件名。
     */
    public static String getHttpFileName(String url) {
        // Without a slash lastIndexOf gives -1, so the whole string is returned; a trailing slash
        // gives "".
        return url.substring(url.lastIndexOf('/') + 1);
    }

    /**
     * 不能解析时为 0；带小数的取整数部分。
     */
    public static int toInt(String str) {
        try {
            // "12.7" fails here and becomes 12 through parseDouble, "-3.9" becomes -3; null and
            // non-numbers give 0, and values beyond int range saturate, so "1e10" gives
            // Integer.MAX_VALUE.
            return Integer.parseInt(str.trim());
        } catch (Exception e) {
            return (int) parseDouble(str);
        }
    }

    public static int parseInt(String str) {
        return toInt(str);
    }

    public static long parseLong(String str) {
        try {
            return Long.parseLong(str.trim());
        } catch (Exception e) {
            return (long) parseDouble(str);
        }
    }

    public static float parseFloat(String str) {
        return (float) parseDouble(str);
    }

    public static double parseDouble(String str) {
        try {
            return Double.parseDouble(str.trim());
        } catch (Exception e) {
            // Also covers null, since the NullPointerException from trim is caught.
            return 0;
        }
    }

    /**
     * 四舍五入后的整数文字，如 87.6 为 "88"。
     */
    public static String getIntFromFloat(float value) {
        // Math.round rounds halves upward, so 87.5 gives "88" and -2.5 gives "-2".
        return String.valueOf(Math.round(value));
    }

    /**
     * 把 "87.6" 这样的数字文字四舍五入成 "88"。
     */
    public static String getFloatToIntString(String str) {
        // HALF_UP rounds halves away from zero, so "-2.5" gives "-3"; blank input gives "0", other
        // non-numeric text throws NumberFormatException.
        return new BigDecimal(isEmpty(str) ? "0" : str.trim()).setScale(0, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    /**
     * 两位数显示，如 5 为 "05"。
     */
    public static String friendlyStr(int value) {
        return value < 10 ? "0" + value : String.valueOf(value);
    }

    /**
     * 秒数显示为 "x小时x分x秒"。
     */
    public static String new_friendly_time_second(long seconds) {
        long hours = seconds / 3600;
        // 3725 seconds gives "1小时2分5秒"; 3605 gives "1小时0分5秒", because minutes are shown whenever
        // hours are, and 45 gives only "45秒".
        long minutes = seconds % 3600 / 60;
        StringBuilder sb = new StringBuilder();
        if (hours > 0) {
            sb.append(hours).append("小时");
        }
        if (hours > 0 || minutes > 0) {
            sb.append(minutes).append("分");
        }
        return sb.append(seconds % 60).append("秒").toString();
    }

    public static boolean isTelNumber(String str) {
        return str != null && TEL.matcher(str).matches();
    }

    public static boolean isUrl(String str) {
        return str != null && (str.startsWith("http://") || str.startsWith("https://"));
    }

    public static String randomStr(int length) {
        // Each character is drawn from 36 lowercase letters and digits; a length of 0 or less
        // gives "".
        Random random = new Random();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++) {
            sb.append(RANDOM_CHARS.charAt(random.nextInt(RANDOM_CHARS.length())));
        }
        return sb.toString();
    }

    /**
     * 解析模式：只看题目和答案，不答题。
     */
    public static boolean isPerformance(int type) {
        return type == ComeInTypeConstants.PERFORMANCE;
    }

    /**
     * 选择、判断题：单选 1、多选 2、判断 10 和 3 类的第 2 种。
     */
    public static boolean isSingleFragment(PracticeBean bean) {
        switch (bean.question_type) {
            case 1:
            case 2:
            case 10:
                return true;
            case 3:
                return bean.stype == 2;
            default:
                return false;
        }
    }

    /**
     * 演唱题：唱谱 3、模唱 4、合作演唱 5 的第 1 种，以及二重唱 6、伴唱 7。
     */
    public static boolean isSing(PracticeBean bean) {
        switch (bean.question_type) {
            case 3:
            case 4:
            case 5:
                return bean.stype == 1;
            case 6:
            case 7:
                return true;
            default:
                return false;
        }
    }

    /**
     * 连线题：4 类的第 2 种和 11。
     */
    public static boolean isLigature(PracticeBean bean) {
        return bean.question_type == 11 || (bean.question_type == 4 && bean.stype == 2);
    }

    /**
     * 画谱题：5 类的第 2 种。
     */
    public static boolean isPaintExpression(PracticeBean bean) {
        return bean.question_type == 5 && bean.stype == 2;
    }

    /**
     * 节奏题：节拍器 8 和节拍模仿 9。
     */
    public static boolean isRhythm(int questionType) {
        return questionType == 8 || questionType == 9;
    }

    /**
     * 题目的大类，与题目说明的语音一一对应：单选 1、多选 2、演唱 3、判断 10、连线和画谱 11、节奏 8。
     */
    public static int getQuestionType(PracticeBean bean) {
        // Order matters: question_type 3 with stype 1 is singing and gives 3, while with any other
        // stype it reaches the branch below and gives 10. Type 4 gives 3 with stype 1, 11 with
        // stype 2, and with any other stype falls through and returns 4 unchanged.
        if (isSing(bean)) {
            return 3;
        } else if (isRhythm(bean.question_type)) {
            return 8;
        } else if (isLigature(bean) || isPaintExpression(bean)) {
            return 11;
        } else if (bean.question_type == 3) {
            return 10;
        }
        return bean.question_type;
    }
}
