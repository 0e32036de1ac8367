package com.alvolio.teacher.utils;

/**
 * Chinese numerals for {@link NumberChangeToChinese}.
 */
public class Tool {
    /**
     * Digits 0 to 9.
     */
    public static final String[] chnNumChar = {"零", "一", "二", "三", "四", "五", "六", "七", "八", "九"};
    /**
     * Units of four-digit sections: none, ten thousand, hundred million, trillion.
     */
    public static final String[] chnUnitSection = {"", "万", "亿", "万亿"};
    /**
     * Units inside a section: ones, tens, hundreds, thousands.
     */
    public static final String[] chnUnitChar = {"", "十", "百", "千"};
}
