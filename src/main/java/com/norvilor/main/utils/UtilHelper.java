/*
 * Calendar-based date helpers: a list of the seven days before today, and age in whole years from
 * a birth date.
 */
package com.norvilor.main.utils;

import java.util.Calendar;
import java.util.Locale;

public class UtilHelper {
    /**
     * 获取近7天日期列表（不包含今天，按时间升序）
     */
    public static String[] getPastSevenDays() {
        String[] dates = new String[7];
        Calendar calendar = Calendar.getInstance(Locale.getDefault());
        // Stepping back one day before formatting leaves today out. Writing from index 6 down puts
        // yesterday last and the oldest day at index 0. MONTH is zero-based, hence the +1.
        for (int i = 0; i < 7; i++) {
            calendar.add(Calendar.DAY_OF_MONTH, -1);
            dates[6 - i] = String.format(Locale.getDefault(), "%04d-%02d-%02d",
                    calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH) + 1,
                    calendar.get(Calendar.DAY_OF_MONTH));
        }
        return dates;
    }

    /**
     * 根据生日计算年龄
     */
    public static int calculateAge(Calendar birthday) {
        Calendar today = Calendar.getInstance();
        int age = today.get(Calendar.YEAR) - birthday.get(Calendar.YEAR);

        // 如果出生日期还没到今年的生日，则年龄减1
        if (today.get(Calendar.MONTH) < birthday.get(Calendar.MONTH)
                || (today.get(Calendar.MONTH) == birthday.get(Calendar.MONTH)
                && today.get(Calendar.DAY_OF_MONTH) < birthday.get(Calendar.DAY_OF_MONTH))) {
            age--;
        }

        return age;
    }
}
