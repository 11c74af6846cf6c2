/*
 * Formats the current date or a given Date, and reparses server timestamps in SERVER_FORMAT into
 * shorter display strings. Parsing and formatting both use Locale.CHINA and the device's default
 * time zone.
 */
package com.telvario.app.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date formatting. Server times come as "yyyy-MM-dd HH:mm:ss".
 */
public class TimeUtil {
    private static final String SERVER_FORMAT = "yyyy-MM-dd HH:mm:ss";

    /**
     * Today as "yyyy-MM-dd" (used in the SMS signature).
     */
    public static String SystemTime2() {
        // A new SimpleDateFormat is made on each call because instances are not thread-safe, and
        // none are shared here.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
    }

    /**
     * A date as "MM月dd日", e.g. "03月07日".
     */
    public static String dateToStr2(Date date) {
        return new SimpleDateFormat("MM月dd日", Locale.CHINA).format(date);
    }

    /**
     * "2020-05-20 18:30:00" -> "05月20日 18:30".
     */
    public static String intercept(String time) throws ParseException {
        // Throws ParseException when the start of time does not match SERVER_FORMAT, e.g.
        // "2020-05-20" with no time part.
        Date date = new SimpleDateFormat(SERVER_FORMAT, Locale.CHINA).parse(time);
        return new SimpleDateFormat("MM月dd日 HH:mm", Locale.CHINA).format(date);
    }

    /**
     * "2020-05-20 18:30:00" -> "18:30".
     */
    public static String intercept2(String time) throws ParseException {
        Date date = new SimpleDateFormat(SERVER_FORMAT, Locale.CHINA).parse(time);
        return new SimpleDateFormat("HH:mm", Locale.CHINA).format(date);
    }
}
