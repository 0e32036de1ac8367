package com.alvolio.teacher.utils;

import java.util.Calendar;

/**
 * Day lists for date pickers.
 */
public class DayUtils {

    /**
     * The days of the month, "1" to "28"/"29"/"30"/"31".
     *
     * @param month 1 to 12
     */
    public static String[] createDayDate(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        // clear() drops the current time fields, so only year, month and day 1 count.
        calendar.clear();
        calendar.set(Calendar.YEAR, year);
        // Calendar months are 0-based. E.g. (2024, 2) gives 29 entries.
        calendar.set(Calendar.MONTH, month - 1);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        int days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        String[] result = new String[days];
        for (int i = 0; i < days; i++) {
            result[i] = String.valueOf(i + 1);
        }
        return result;
    }
}
