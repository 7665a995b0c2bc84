/*
 * Formats and parses times for display, mostly as relative labels such as minutes or hours ago,
 * yesterday, the day before, or a plain date. Each method builds its own SimpleDateFormat in the
 * default zone and locale. getTimeFormat also writes two static string fields as scratch space,
 * and timeShow parses a string and hands the result to getTimeFormatText. Input units differ:
 * getTimeFormat and times take seconds, while the rest take milliseconds, a Date or formatted
 * strings. In dateToStamp, timeStrToSecond, isDateOneBigger, utc2Local and timeShow, a parse
 * failure is printed and becomes null, -1 or false.
 */
package com.velmetia.paizhaofanyi.utils;

import android.util.Log;

import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class TimeUtils {
    /**
     * Scratch fields that getTimeFormat reuses for year, month and day substrings; they keep only
     * the last call's values and nothing else in this class reads them.
     */
    private static String dqSdfSubStr;
    private static String fbSdfSubStr;

    /**
     * Compares calendar fields of now and the given time one level at a time (year, then month,
     * then day of month) rather than measuring their distance.
     */
    public static String getTimeFormat(long timeStamp) {
        String sdf = "";
        String dqSdf = "";
        String fbSdf = "";
        long currentTimeStamp = System.currentTimeMillis();

        // 传入的时间戳单位是秒
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日 HH时mm分ss秒");
        SimpleDateFormat simpleDateFormatYMD = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat simpleDateFormatMD = new SimpleDateFormat("MM-dd");
        SimpleDateFormat simpleDateFormatHM = new SimpleDateFormat("HH:mm");

        Date currentTime = new Date(currentTimeStamp);
        // timeStamp is in seconds and is scaled to milliseconds; since it is a long, the product
        // does not overflow.
        Date fbTime = new Date(timeStamp * 1000);

        dqSdf = simpleDateFormat.format(currentTime);
        String dqSdfMD = simpleDateFormatMD.format(currentTime);
        simpleDateFormatHM.format(currentTime);

        fbSdf = simpleDateFormat.format(fbTime);
        String fbSdfY = simpleDateFormatYMD.format(fbTime);
        String fbSdfMD = simpleDateFormatMD.format(fbTime);
        String fbSdfHM = simpleDateFormatHM.format(fbTime);

        // Both full formats start with a four-digit year, so the first four characters give the
        // year.
        dqSdfSubStr = dqSdf.substring(0, 4);
        fbSdfSubStr = fbSdf.substring(0, 4);

        int beforeYears = Integer.parseInt(dqSdfSubStr) - Integer.parseInt(fbSdfSubStr);
        // Any earlier calendar year gives the full date, even one day back across New Year: a time
        // from 31 December viewed on 1 January yields yyyy-MM-dd. A later year gives a negative
        // difference and falls through.
        if (beforeYears >= 1) {
            // 直接显示那一天的年月日
            sdf = fbSdfY;
        } else {
            // In MM-dd the month occupies characters 0 and 1 and the day starts at index 3.
            dqSdfSubStr = dqSdfMD.substring(0, 2);
            fbSdfSubStr = fbSdfMD.substring(0, 2);
            int beforeMonths = Integer.parseInt(dqSdfSubStr) - Integer.parseInt(fbSdfSubStr);
            // Only month numbers are compared, so a time from the last day of the previous month
            // shows as month-day rather than as yesterday.
            if (beforeMonths >= 1) {
                // 直接显示那一天的月日
                sdf = fbSdfMD;
            } else {
                dqSdfSubStr = dqSdfMD.substring(3, dqSdfMD.length());
                fbSdfSubStr = fbSdfMD.substring(3, fbSdfMD.length());
                // The day-of-month difference picks the label. A difference of 2 gives the
                // day-before prefix and 1 gives the yesterday prefix, each followed by HH:mm. A
                // difference of 0 gives a relative count, and anything else, including a later
                // day, falls to month-day. E.g. now on the 15th and the time on the 13th gives 2.
                if (Integer.parseInt(dqSdfSubStr) - Integer.parseInt(fbSdfSubStr) == 2) {
                    sdf = "前天 " + fbSdfHM;
                }else if(Integer.parseInt(dqSdfSubStr) - Integer.parseInt(fbSdfSubStr) == 1){
                    sdf = "昨天 " + fbSdfHM;
                }else if(Integer.parseInt(dqSdfSubStr) - Integer.parseInt(fbSdfSubStr) == 0){
                    // 判断多少小时、多少分钟前若超过一个小时显示小时否则显示分钟然后显示分钟
                    Timestamp timestamp = new Timestamp(timeStamp * 1000);
                    Timestamp currenttimestamp = new Timestamp(currentTimeStamp);
                    // Integer division floors the gap: 5,400,000 ms gives hour 1, and 119,999 ms
                    // gives 1 minute. A future time gives a negative gap, so hour and minutes stay
                    // below 1 and the result is just now.
                    long lCha = currenttimestamp.getTime() - timestamp.getTime();
                    long hour = lCha / (60 * 60 * 1000);
                    if (hour >= 1) {
                        sdf = hour + "小时前";
                    }else{
                        long minutes = lCha / (60 * 1000);
                        if (minutes >= 1) {
                            sdf = minutes + "分钟前";
                        }else{
                            sdf = "刚刚";
                        }
                    }
                }else {
                    sdf = fbSdfMD;
                }
            }
        }
        return sdf;
    }

    // 转化成几天 几小时 几月 几年 前
    private static final long year = (long) 12 * 31 * 24 * 60 * 60 * 1000;
    private static final long month = (long) 31 * 24 * 60 * 60 * 1000;
    private static final long day = 24 * 60 * 60 * 1000;// 单位、天
    private static final long hour = 60 * 60 * 1000;// 单位、时
    private static final long minute = 60 * 1000;// 单位、分
    
    /**
     * Returns the largest unit the gap strictly exceeds, floored: a gap of 50 hours is over one
     * day, so 50 / 24 gives 2 days ago. A gap of exactly one unit falls to the next smaller unit,
     * so exactly one hour gives 60 minutes ago. A future date or a gap up to one minute gives just
     * now, and null in gives null out.
     */
    public static String getTimeFormatText(Date date) {
        if (date == null) {
            return null;
        }
        long diff = new Date().getTime() - date.getTime();
        long r = 0;
        if (diff > year) {
            r = (diff / year);
            return r + "年前";
        }
        if (diff > month) {
            r = (diff / month);
            return r + "个月前";
        }
        if (diff > day) {
            r = (diff / day);
            return r + "天前";
        }
        if (diff > hour) {
            r = (diff / hour);
            return r + "个小时前";
        }
        if (diff > minute) {
            r = (diff / minute);
            return r + "分钟前";
        }
        return "刚刚";
    }


    /**
     * Classifies the time against four midnight boundaries (today, yesterday, two days back, and
     * today's date a year back) and then picks a format.
     */
    public static String getDateFromMillisecond(Long miliseconds) {
        String dateFormat = "yyyy-MM-dd";
        SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);

        Date date = null;
        String dateString = null;
        try {
            date = new Date(miliseconds);
        } catch (Exception e) {
            e.printStackTrace();
        }

        Calendar nowTime = Calendar.getInstance();
        Calendar today_time = Calendar.getInstance();
        today_time.set(Calendar.YEAR, nowTime.get(Calendar.YEAR));
        today_time.set(Calendar.MONTH, nowTime.get(Calendar.MONTH));
        today_time.set(Calendar.DAY_OF_MONTH, nowTime.get(Calendar.DAY_OF_MONTH));
        // Hour, minute and second are zeroed so the boundary is the start of today.
        today_time.set(Calendar.HOUR_OF_DAY, 0);
        today_time.set(Calendar.MINUTE, 0);
        today_time.set(Calendar.SECOND, 0);

        Calendar before_three_day = Calendar.getInstance();
        before_three_day.set(Calendar.YEAR, nowTime.get(Calendar.YEAR));
        before_three_day.set(Calendar.MONTH, nowTime.get(Calendar.MONTH));
        // Calendar is lenient by default, so a day-of-month of 0 or -1 rolls back into the
        // previous month: on the 1st this gives that month's second-last day.
        before_three_day.set(Calendar.DAY_OF_MONTH, nowTime.get(Calendar.DAY_OF_MONTH) - 2);
        before_three_day.set(Calendar.HOUR_OF_DAY, 0);
        before_three_day.set(Calendar.MINUTE, 0);
        before_three_day.set(Calendar.SECOND, 0);

        Calendar before_two_day = Calendar.getInstance();
        before_two_day.set(Calendar.YEAR, nowTime.get(Calendar.YEAR));
        before_two_day.set(Calendar.MONTH, nowTime.get(Calendar.MONTH));
        // Midnight at the start of yesterday.
        before_two_day.set(Calendar.DAY_OF_MONTH, nowTime.get(Calendar.DAY_OF_MONTH) - 1);
        before_two_day.set(Calendar.HOUR_OF_DAY, 0);
        before_two_day.set(Calendar.MINUTE, 0);
        before_two_day.set(Calendar.SECOND, 0);

        Calendar last_time = Calendar.getInstance();
        // Today's date one year back: older dates show their year.
        last_time.set(Calendar.YEAR, nowTime.get(Calendar.YEAR) - 1);
        last_time.set(Calendar.MONTH, nowTime.get(Calendar.MONTH));
        last_time.set(Calendar.DAY_OF_MONTH, nowTime.get(Calendar.DAY_OF_MONTH));
        last_time.set(Calendar.HOUR_OF_DAY, 0);
        last_time.set(Calendar.MINUTE, 0);
        last_time.set(Calendar.SECOND, 0);

        Calendar time = Calendar.getInstance();
        time.setTime(date);

        //一年以上 直接显示 那一天的年月日  //今年的   小于今天大于 前天 直接显示 那一天的时分秒  前天以前天显示  那一天的时分秒+前天  一年以下 除去前天显示 那一天的月日

        if (time.before(last_time)) {
            sdf = new SimpleDateFormat("yyyy-MM-dd");
            return dateString = sdf.format(date);
        } else if (time.after(today_time)) {
            // 判断多少小时、多少分钟前若超过一个小时显示小时否则直接显示分钟 // 时间戳超过一小时显示小时
            Timestamp timestamp = new Timestamp(miliseconds);
            Timestamp currenttimestamp = new Timestamp(System.currentTimeMillis());
            long lCha = currenttimestamp.getTime() - timestamp.getTime();
            long hour = lCha / (60 * 60 * 1000);
            if (hour >= 1) {
                return hour + "小时前";
            } else {
                long minutes = lCha / (60 * 1000);
                if (minutes >= 1) {
                    return minutes + "分钟前";
                } else {
                    return "刚刚";
                }
            }
        } else if (time.before(today_time) && time.after(before_two_day)) {
            // E.g. yesterday at 21:05 gives the yesterday label, a colon and 21:05.
            return "昨天 :" + getTimeFromMillisecond(miliseconds);
        } else if (time.before(before_two_day) && time.after(before_three_day)) {
            return "前天 :" + getTimeFromMillisecond(miliseconds);
        } else {
            sdf = new SimpleDateFormat("MM-dd");
            return dateString = sdf.format(date);
        }
    }

    /**
     * Formats only the hour and minute of the given milliseconds, in the default zone.
     */
    public static String getTimeFromMillisecond(Long miliseconds) {
        String dateFormat = "HH:mm";
        SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);

        Date date = new Date(miliseconds);
        return sdf.format(date);
    }

    public static String getDateTimeFromMillisecond(Long miliseconds) {
        String dateFormat = "yyyy-MM-dd HH:mm:ss";
        SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);

        Date date = new Date(miliseconds);
        return sdf.format(date);
    }

    //日期转换为时间戳（毫秒）
    public static Long timeStrToSecond(String time) {
        // The result is milliseconds since the epoch; -1 stays when the text does not match the
        // pattern.
        Long rt = -1L;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date d = sdf.parse(time);
            rt = d.getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rt;
    }


    /* 获得当前时间 */
    public static String getCurrentTime() {
        // 获取格式对象
        SimpleDateFormat myFmt = new SimpleDateFormat("yyyy-MM-dd");  //设置时间格式
        // 获取当前时间
        Date date = new Date(System.currentTimeMillis());
        // 输出日期
        String timeText = myFmt.format(date);

        return timeText;
    }

    public static String getNowTime() {
        // 获取格式对象
        SimpleDateFormat myFmt = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss");  //设置时间格式
        // 获取当前时间
        Date date = new Date(System.currentTimeMillis());
        // 输出日期
        String timeText = myFmt.format(date);

        return timeText;
    }

    /**
     * Gives the same text as getNowTime, reading the current time through Calendar.
     */
    public static String getTimeString(){
        SimpleDateFormat df = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss");//设置日期格式
        Calendar cd = Calendar.getInstance();
        return df.format(cd.getTime());
    }

    /* 获取时间戳 */

    public static String getTimestamp() {
        // Milliseconds since the epoch, as decimal text.
        return String.valueOf(System.currentTimeMillis());
    }


    /* 将时间字符串转换为毫秒时间戳 */
    public static String dateToStamp(String time){
        //指定时间格式
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String ret = null;
        Date date = null;
        try {
            //解析时间字符串
            date = simpleDateFormat.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // A time that does not parse gives null.
        if (date == null) {
            return ret;
        }
        //给时间转换
        ret = String.valueOf(date.getTime());
        return ret;
    }



    /* 时间转换 */
    public static String times(String time) {
        SimpleDateFormat sdr = new SimpleDateFormat("yyyy年MM月dd日 HH时mm分");

//传入以秒为单位的时间戳，获得格式化时间
        Long.valueOf(time);
        // The seconds must fit an int, and non-numeric or out-of-range text throws
        // NumberFormatException. The 1000L multiplier makes the product a long, so it does not
        // overflow.
        int seconds = Integer.parseInt(time);
        String times = sdr.format(new Date(seconds * 1000L));
        return times;

    }

    /* 得到前几小时 */
    public static String getLongTime(int hours) {

        Calendar c = Calendar.getInstance();
        // Hours that go below zero roll back into earlier days, so a large hours value still yields
        // a valid time.
        c.set(Calendar.HOUR_OF_DAY, c.get(Calendar.HOUR_OF_DAY)-hours);
        SimpleDateFormat sdrr = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss");
        Log.v("time",sdrr.format(c.getTime()));
        return sdrr.format(c.getTime());

    }

    /**
     * 传入字符串类型的时间，格式必须如下
     * "2015-11-16 15:17:26"
     * 比较两个时间，判断 前一个时间是否大于后一个时间
     * true:前一个时间 大于 后一个时间
     * false:前一个时间 小于或等于 后一个时间
     */
    public static boolean isDateOneBigger(String oneTime, String twoTime) {
        boolean isBigger = false;

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date dt1 = null;
        Date dt2 = null;
        try {
            dt1 = sdf.parse(oneTime);
            dt2 = sdf.parse(twoTime);

        } catch (ParseException e) {
            e.printStackTrace();
        }

        // If either string fails to parse, the answer is false.
        if (dt1 == null || dt2 == null) {
            return isBigger;
        }
        if (dt1.getTime() > dt2.getTime()) {
            isBigger = true;
        } else {
            // Reached only when the first time is not later, so compareTo is -1 or 0 and the
            // result stays false.
            int compareTo = dt1.getTime() < dt2.getTime() ? -1 : dt1.getTime() == dt2.getTime() ? 0 : 1;
            isBigger = compareTo > 0;
        }

        return isBigger;
    }

    // 当前时间格式化为格林威治时间
    public static String Local2UTC() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Formats the current instant in GMT rather than in the device zone.
        sdf.setTimeZone(TimeZone.getTimeZone("gmt"));
        String gpsUTCTime = sdf.format(new Date());
        return gpsUTCTime;
    }

    // 格林威治时间转本地时间
    public static String utc2Local(String utcTime) {


        SimpleDateFormat utcFormater = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Reads the text as UTC wall-clock time, then reformats the same instant in the device
        // zone: with a zone 8 hours ahead, 10:00:00 becomes 18:00:00.
        utcFormater.setTimeZone(TimeZone.getTimeZone("UTC"));
        Date gpsUTCDate = null;
        try {
            gpsUTCDate = utcFormater.parse(utcTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        SimpleDateFormat localFormater = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        localFormater.setTimeZone(TimeZone.getDefault());

        // A string that failed to parse gives null.
        if (gpsUTCDate == null) {
            return null;
        }
        String localTime = localFormater.format(gpsUTCDate.getTime());

        return localTime;

    }

    /*
        发帖时间的显示
    */
    public static String timeShow(String time) {

        // The text must match this pattern with its unit markers; otherwise date stays null and
        // the result is null.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日 HH时mm分ss秒");  //标准格式

        Date date = null;
        try {
            date = sdf.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return getTimeFormatText(date);
    }


}
