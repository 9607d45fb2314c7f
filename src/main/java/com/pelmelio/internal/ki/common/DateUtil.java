/*
 * Date helpers: format the current time shifted by whole days, parse a formatted string to epoch
 * milliseconds, and count hours from now until a given hour of the day.
 */
package com.pelmelio.internal.ki.common;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class DateUtil {

    // 获取偏移若干天后的时间
    public static String getDateTime(int n, String format) {
        //n：天数偏移量
        //format: 时间格式.如果为空，则使用2010-06-15 12:12:18这种格式
        if (format == null || format.isEmpty()) {
            format = "yyyy-MM-dd HH:mm:ss"; //2010-06-15 12:12:18
        }
        Date now = new Date();
        Calendar cd = new GregorianCalendar();
        cd.setTime(now);
        // A negative n moves backwards; for example, n = -1 gives this time yesterday.
        cd.add(Calendar.DAY_OF_MONTH, n);
        now = cd.getTime();
        // Formatting uses the default locale and time zone.
        DateFormat d1 = new SimpleDateFormat(format);
        return d1.format(now);
    }

    public static long changeDate2Long(String strDate, String format) {
        if (format == null || format.isEmpty()) {
            format = "yyyy-MM-dd HH:mm:ss";
        }
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        Date date = null;
        Calendar calendar = Calendar.getInstance();
        try {
            // When parsing fails, the exception is printed and the method returns 0.
            date = sdf.parse(strDate);
            calendar.setTime(date);
            return calendar.getTimeInMillis();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0;
    }

    //获取两个时间点之间的间隔（单位：小时）
    //如：17点到次日12点，则获得19小时
    public static int getTimeDiff(int dat) {
        //dat：目标时间。比如获取到今天18点的间隔，则参数为18
        Date dt = new Date(System.currentTimeMillis());
        // This is the local hour, 0 to 23. For example, at hour 20 with dat 8 the result is 24 + 8
        // - 20 = 12, and when dat equals the current hour the result is 0.
        int n = dt.getHours();
        if (n > dat) {
            //说明目标时间已经在第二天了，这里我们不特殊考虑次日的情况，而只是计算差值
            return 24 + dat - n;
        } else {
            return dat - n;
        }
    }
}
