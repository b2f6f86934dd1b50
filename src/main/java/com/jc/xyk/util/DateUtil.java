package com.jc.xyk.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Dates as the backend sends them: "yyyy-MM-dd HH:mm:ss", or "yyyy-MM-dd" without the time.
 */
public class DateUtil {
    private static final String FULL = "yyyy-MM-dd HH:mm:ss";
    private static final String DAY = "yyyy-MM-dd";

    private static Date parse(String date) throws ParseException {
        if (date == null) {
            throw new ParseException("null", 0);
        }
        try {
            return new SimpleDateFormat(FULL, Locale.CHINA).parse(date);
        } catch (ParseException e) {
            return new SimpleDateFormat(DAY, Locale.CHINA).parse(date);
        }
    }

    /**
     * A backend date as "yyyy.MM.dd".
     */
    public static String FormatStringToString(String date) throws ParseException {
        return FormatStringToString(date, "yyyy.MM.dd");
    }

    /**
     * A backend date in the given SimpleDateFormat pattern.
     */
    public static String FormatStringToString(String date, String pattern) throws ParseException {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(parse(date));
    }

    /**
     * Now, to the second, in the backend format.
     */
    public static String GetTodayHH() {
        return new SimpleDateFormat(FULL, Locale.CHINA).format(new Date());
    }

    /**
     * A backend date as a Date, or null when it cannot be read.
     */
    public static Date FormatStringDate(String date) {
        try {
            return parse(date);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * Whether date1 is before date2; false when either cannot be read.
     */
    public static boolean Date2Before(String date1, Date date2) {
        Date first = FormatStringDate(date1);
        return first != null && date2 != null && first.before(date2);
    }

    /**
     * Whether date1 is after date2; false when either cannot be read.
     */
    public static boolean Date2after(String date1, String date2) {
        Date first = FormatStringDate(date1);
        Date second = FormatStringDate(date2);
        return first != null && second != null && first.after(second);
    }
}
