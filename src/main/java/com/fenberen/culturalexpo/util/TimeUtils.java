/*
 * Converts a formatted date string to epoch milliseconds using the default locale and time zone,
 * and turns a millisecond duration into a mm:ss string.
 */
package com.fenberen.culturalexpo.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class TimeUtils {
    /**
     * 将格式化时间字符串转unix时间戳
     *
     * @param timeStr 格式化时间字符串，例如： 2010-11-16  11:32:12
     */
    public static long parseDate(String timeStr, String pattern) {
        long result = 0;
        SimpleDateFormat sdf = new SimpleDateFormat(pattern,Locale.getDefault());
        try {
            // The result is in milliseconds, not seconds, and a ParseException leaves it at 0.
            result = sdf.parse(timeStr).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 将毫秒值转换成时间字符串
     */
    public static String formatDuration(long duration) {
        String result = "";
        try {

            // Fractions of a second are dropped and minutes are not capped at 59: 125000 ms gives
            // "02:05", and 3725000 ms gives "62:05".
            long totalSecond = duration / 1000;
            int minute = (int) (totalSecond / 60);
            int second = (int) (totalSecond % 60);
            String minuteStr = String.format("%02d", minute);
            String secondStr = String.format("%02d", second);
            result = minuteStr + ":" + secondStr;

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return result;
    }
}
