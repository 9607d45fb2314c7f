/*
 * Formats and converts date-time values, mostly strings shaped like "yyyy-MM-dd HH:mm:ss". The
 * current-time helpers and the Date, long and String converters go through SimpleDateFormat and
 * create a new formatter on every call, so no formatter instance is shared between threads. The
 * date2* methods instead cut the string apart at " ", "-" and ":" without checking it, and on any
 * failure return the input unchanged. getWeek and arabicNumToChineseNum turn a parsed day or a
 * number into Chinese labels.
 */
package cn.briroren.utils;

import android.annotation.SuppressLint;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimeUtil {


    /**
     * 当前时间
     */
    public static String getCurrentTime() {
        return getCurrentTime("yyyy-MM-dd HH:mm:ss");
    }

    /**
     * 获取当前的 年 月 日
     */
    public static String getCurrentYMDTime() {
        return getCurrentTime("yyyy-MM-dd");
    }

    /**
     * 按指定格式获取当前时间
     */
    public static String getCurrentTime(String dateString) {
        Date date = new Date();
        // An invalid pattern makes the SimpleDateFormat constructor throw
        // IllegalArgumentException.
        SimpleDateFormat sdf = new SimpleDateFormat(dateString, Locale.getDefault());
        return sdf.format(date);
    }

    public static String getTargetTime(long targetTime) {
        Date date = new Date(targetTime);
        // Uses the default time zone, so the same millisecond value gives different text on
        // devices in different zones.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sdf.format(date);
    }

    /**
     * 如 周二 周五
     */
    @SuppressLint("SimpleDateFormat")
    public static String getWeek(String timeStr) {
        String week = "";
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Calendar cal = Calendar.getInstance();
        try {
            // A string that does not match the pattern ends here with the empty result.
            cal.setTime(format.parse(timeStr));
        } catch (ParseException e) {
            e.printStackTrace();
            return week;
        }
        // DAY_OF_WEEK counts from Sunday as 1 to Saturday as 7, so exactly one branch appends;
        // 2020-05-18 is a Monday, value 2, giving "周一".
        if (cal.get(Calendar.DAY_OF_WEEK) == 1) {
            week += "周日";
        }
        if (cal.get(Calendar.DAY_OF_WEEK) == 2) {
            week += "周一";
        }
        if (cal.get(Calendar.DAY_OF_WEEK) == 3) {
            week += "周二";
        }
        if (cal.get(Calendar.DAY_OF_WEEK) == 4) {
            week += "周三";
        }
        if (cal.get(Calendar.DAY_OF_WEEK) == 5) {
            week += "周四";
        }
        if (cal.get(Calendar.DAY_OF_WEEK) == 6) {
            week += "周五";
        }
        if (cal.get(Calendar.DAY_OF_WEEK) == 7) {
            week += "周六";
        }
        return week;
    }

    /**
     * 转为 月日时分秒  2020-05-18 14:19:19
     */
    public static String date2MD_HMS(String time_Y_M_D_H_M_S) {
        String mdHm = time_Y_M_D_H_M_S;
        try {
            // Expects one space between date and time: "2020-05-18 14:19:19" becomes "05月18日
            // 14小时19分19秒". A missing part throws ArrayIndexOutOfBoundsException and null throws
            // NullPointerException, both caught so the input comes back as is.
            String[] dateAndTime = time_Y_M_D_H_M_S.split(" ");
            String[] ymd = dateAndTime[0].split("-");
            String month = ymd[1];
            String day = ymd[2];
            String[] hms = dateAndTime[1].split(":");
            String hour = hms[0];
            String minute = hms[1];
            String second = hms[2];
            mdHm = month + "月" + day + "日" + " " + hour + "小时" + minute + "分" + second + "秒";
        } catch (Exception e) {
        }
        return mdHm;
    }

    /**
     * 转为 月日 时分 2020-05-18 03:27:05
     */
    public static String date2MD_HM(String time_Y_M_D_H_M_S) {
        String mdHm = time_Y_M_D_H_M_S;
        try {
            String[] dateAndTime = time_Y_M_D_H_M_S.split(" ");
            String[] ymd = dateAndTime[0].split("-");
            String month = ymd[1];
            String day = ymd[2];
            String[] hms = dateAndTime[1].split(":");
            String hour = hms[0];
            String minute = hms[1];
            // Unlike date2MD_HMS there is no space before the hour: "2020-05-18 03:27:05" gives
            // "05月18日03小时27分".
            mdHm = month + "月" + day + "日" + hour + "小时" + minute + "分";
        } catch (Exception e) {
        }
        return mdHm;
    }

    public static String date2MD_HM2(String time_Y_M_D_H_M_S) {
        String mdHm = time_Y_M_D_H_M_S;
        try {
            String[] dateAndTime = time_Y_M_D_H_M_S.split(" ");
            String[] ymd = dateAndTime[0].split("-");
            String month = ymd[1];
            String day = ymd[2];
            String[] hms = dateAndTime[1].split(":");
            String hour = hms[0];
            String minute = hms[1];
            // "2020-05-18 03:27:05" gives "05-18 03:27"; the seconds are dropped.
            mdHm = month + "-" + day + " " + hour + ":" + minute;
        } catch (Exception e) {
        }
        return mdHm;
    }


    /**
     * 转为   时分 2020-05-18 11:22:33  转为 11:22
     */
    public static String date2HM(String time_Y_M_D_H_M_S) {
        String mdHm = time_Y_M_D_H_M_S;
        try {
            // A date-only string has no second element, so it is returned unchanged.
            String[] dateAndTime = time_Y_M_D_H_M_S.split(" ");
            String[] hms = dateAndTime[1].split(":");
            String hour = hms[0];
            String minute = hms[1];
            mdHm = hour + ":" + minute;
        } catch (Exception e) {
        }
        return mdHm;
    }

    /**
     * 转为   月日 2020-05-18   => 05.18
     */
    public static String date2MD(String time_Y_M_D_H_M_S) {
        String mdHm = time_Y_M_D_H_M_S;
        try {
            // Only the date part is read, so "2020-05-18" without a time also works and gives
            // "05.18".
            String[] dateAndTime = time_Y_M_D_H_M_S.split(" ");
            String[] ymd = dateAndTime[0].split("-");
            String month = ymd[1];
            String day = ymd[2];
            mdHm = month + "." + day;
        } catch (Exception e) {
        }
        return mdHm;
    }

    public static String date2MDchina(String time_Y_M_D_H_M_S) {
        String mdHm = time_Y_M_D_H_M_S;
        try {
            String[] dateAndTime = time_Y_M_D_H_M_S.split(" ");
            String[] ymd = dateAndTime[0].split("-");
            String month = ymd[1];
            String day = ymd[2];
            mdHm = month + "月" + day + "日";
        } catch (Exception e) {
        }
        return mdHm;
    }

    /**
     * 拿到 时：分
     */
    public static String getHMTimeFormat(String time) {
        // Nothing is caught here: a string without ":" throws ArrayIndexOutOfBoundsException and
        // null throws NullPointerException to the caller; "14:19:19" gives "14:19".
        final String[] split = time.split(":");
        return split[0] + ":" + split[1];
    }


    /**
     * 拿到 年-月-日
     */
    public static String getYMDTimeFormat(String time) {
        // A string without a space is returned whole.
        return time.split(" ")[0];
    }

    /**
     * for example: 04 to 四
     */
    public static String arabicNumToChineseNum(String num) {
        String smonth = "";
        // parseInt ignores leading zeros, so "04" and "4" both give "四"; values outside 1 to 12
        // leave the empty string, and non-numeric text throws NumberFormatException.
        switch (Integer.parseInt(num)) {
            case 1:
                smonth = "一";
                break;
            case 2:
                smonth = "二";
                break;
            case 3:
                smonth = "三";
                break;
            case 4:
                smonth = "四";
                break;
            case 5:
                smonth = "五";
                break;
            case 6:
                smonth = "六";
                break;
            case 7:
                smonth = "七";
                break;
            case 8:
                smonth = "八";
                break;
            case 9:
                smonth = "九";
                break;
            case 10:
                smonth = "十";
                break;
            case 11:
                smonth = "十一";
                break;
            case 12:
                smonth = "十二";
                break;
        }
        return smonth;
    }

    //------------------------日期和时间戳转换-------------------------------
    public static long stringToLong(String strTime, String formatType)
            throws ParseException {
        Date date = stringToDate(strTime, formatType); // String类型转成date类型
        // Returns 0 when no Date comes back; text the pattern cannot parse throws ParseException
        // instead.
        if (date == null) {
            return 0;
        } else {
            return dateToLong(date); // date类型转成long类型
        }
    }


    public static String dateToString(Date data, String formatType) {
        return new SimpleDateFormat(formatType).format(data);
    }

    public static String longToString(long currentTime, String formatType)
            throws ParseException {
        Date date = longToDate(currentTime, formatType); // long类型转成Date类型
        // The millisecond value is first cut down to what the pattern holds, and formatting that
        // Date with the same pattern again gives the text that pattern shows.
        return dateToString(date, formatType); // date类型转成String
    }


    public static Date longToDate(long currentTime, String formatType)
            throws ParseException {
        // Round-tripping through the pattern drops whatever the pattern does not hold: with
        // "yyyy-MM-dd" the result is midnight of that day in the default time zone.
        Date dateOld = new Date(currentTime); // 根据long类型的毫秒数声明一个date类型的时间
        String sDateTime = dateToString(dateOld, formatType); // 把date类型的时间转换为string
        return stringToDate(sDateTime, formatType); // 把String类型转换为Date类型
    }


    public static Date stringToDate(String strTime, String formatType)
            throws ParseException {
        SimpleDateFormat formatter = new SimpleDateFormat(formatType);
        return formatter.parse(strTime);
    }


    public static long dateToLong(Date date) {
        return date.getTime();
    }


}
