/*
 * Spells a non-negative int in Chinese numerals: it peels four-digit sections off the low end,
 * spells each with sectionTOChinese plus a section unit from Tool.chnUnitSection, and prepends it,
 * inserting the zero entry when the lower section is 1 to 999.
 */
package com.alvolio.teacher.utils;

/**
 * 数字转汉字工具类
 */
public class NumberChangeToChinese {

    /**
     * 数字转变成汉字
     */
    public static String numberToChinese(int num) {
        // Zero is answered directly because the loop never runs for it; a negative num also skips
        // the loop and yields an empty string.
        String All = null;
        if (0 == num) {
            All = "零";
        } else {
            int unitPos = 0;
            All = new String();
            String chineseNum = new String();
            boolean needZero = false;
            String strIns = new String();

            while (num > 0) {
                // For 10005: section 5 is spelled with chnUnitSection[0] and sets needZero;
                // section 1 then gets the zero entry prepended before it, followed by unit
                // chnUnitSection[1].
                int section = num % 10000;
                if (needZero) {
                    All = Tool.chnNumChar[0] + All;
                }
                chineseNum = sectionTOChinese(section, chineseNum);
                if (section != 0) {
                    strIns = Tool.chnUnitSection[unitPos];
                    chineseNum = chineseNum + strIns;
                } else {
                    strIns = Tool.chnUnitSection[0];
                    chineseNum = strIns + chineseNum;
                }
                All = chineseNum + All;
                chineseNum = "";
                if (section < 1000 && section > 0) {
                    needZero = true;
                } else {
                    needZero = false;
                }
                num = num / 10000;
                unitPos++;
            }
        }
        return All;
    }

    /**
     * 四位以内的十进制数转成汉字
     *
     * @param section    需要转换的十进制
     * @param chineseNum 转换结果拼接在其前面
     */
    public static String sectionTOChinese(int section, String chineseNum) {
        // Walks digits from the lowest, prepending each non-zero one with its place unit; zero
        // starts true so trailing zeros add nothing, and a run of inner zeros adds one zero entry.
        // For 1005: 5 with unit 0, one zero, then 1 with unit 3.
        String strIns = new String();
        int unitPos = 0;
        boolean zero = true;
        while (section > 0) {
            int v = section % 10;
            if (v == 0) {
                if (!zero) {
                    zero = true;
                    chineseNum = Tool.chnNumChar[v] + chineseNum;
                }
            } else {
                zero = false;
                strIns = Tool.chnNumChar[v];
                strIns = strIns + Tool.chnUnitChar[unitPos];
                chineseNum = strIns + chineseNum;
            }
            unitPos++;
            section = section / 10;
        }
        return chineseNum;
    }

}
