/*
 * Date formatting, construction and clock helpers, plus two checks for whether a trial period is
 * still running. Several methods shift epoch milliseconds by the default time zone's offset:
 * getNowTimeStamp adds it, getNowDate and both trial checks build on that shifted value, and
 * getFormatedString subtracts it before formatting. The trial checks compare the seconds elapsed
 * since a stored first-start time, or since the base directory's last modification, with
 * Constants.TRIAL_DAYS_PERIODE days.
 */
package de.meltadex.mobilegastrolite.commander.util;

import de.meltadex.mobilegastrolite.commander.config.Config;
import de.meltadex.mobilegastrolite.commander.config.Constants;
import de.meltadex.mobilegastrolite.commander.modul.SettingsParameterModul;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

public class DateUtils {

    private static final boolean PRINT_LOG = false;

    private static final String LOG_TAG = DateUtils.class.getSimpleName();

    public static String getDayString(Date date) {

        if (date == null) return "";

        SimpleDateFormat dateformat = new SimpleDateFormat(Config.DATE_FORMAT);
        return dateformat.format(date);
    }

    public static String getFormatedString(Date date, String format) {

        if (date == null || format == null || format.trim().equals("")) return "";

        // Subtracting the local offset makes the default-zone formatter print the instant's UTC
        // wall-clock time; with an offset of +1 h, 13:00 local is printed as 12:00.
        TimeZone timezone = Calendar.getInstance().getTimeZone();
        long utcTime = date.getTime();
        long timezoneUtcTime = utcTime - timezone.getOffset(utcTime);
        
        Date dateUtcTime = new Date(timezoneUtcTime);

        SimpleDateFormat dateformat = new SimpleDateFormat(format);
        return dateformat.format(dateUtcTime);
    }

    public static Date getStartDayOfDate(Date actualTime) {

        Calendar calendar = Calendar.getInstance();

        calendar.setTime(actualTime);

        // Moves the time to 00:00:05 on the same day in the default zone; milliseconds are not
        // reset and carry over from actualTime.
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 5);

        Date startTime = calendar.getTime();

        return startTime;
    }

    public static Date getDateFromTimeStamp(long timestamp) {
        Date date = new Date(timestamp);
        return date;
    }

    public static Date createDate(int day, int month, int year, int hour, int minute, int second) {

        GregorianCalendar calendar = new GregorianCalendar();
        // clear() zeroes every field, milliseconds included, so only the arguments shape the
        // result; the month is shifted because Calendar counts January as 0.
        calendar.clear();

        // Achtung: Januar - December werden als 0 - 11 gespeichert
        calendar.set(year, month - 1, day, hour, minute, second);
        return calendar.getTime();
    }

    public static long getNowTimeStamp() {

        Calendar calendarTimeZone = Calendar.getInstance();
        TimeZone timezone = calendarTimeZone.getTimeZone();

        Calendar calendar = Calendar.getInstance(TimeZone.getDefault());

        long nowTimeStamp = calendar.getTime().getTime();

        // Adding the offset gives local wall-clock time counted as if it were UTC; at +2 h the
        // result is 7,200,000 ms ahead of the plain epoch time.
        long nowTimeStampUtc = nowTimeStamp + timezone.getOffset(nowTimeStamp);

        return nowTimeStampUtc;
    }

    public static Date getNowDate() {

        long nowTimeStamp = getNowTimeStamp();

        Date nowDate = getDateFromTimeStamp(nowTimeStamp);

        return nowDate;
    }

    public static boolean isTrialPeriod() {

        long now = getNowTimeStamp();
        // The first-start time is read back from a float setting as milliseconds, and zero or less
        // counts as not recorded, so the trial is reported as running. The limit is
        // TRIAL_DAYS_PERIODE times 86,400 seconds, so a 30-day period ends after 2,592,000 s.
        float first_start = SettingsParameterModul.getSettingsParameterFloatValueByName("FIRST_START_TIME");

        long diffInSec = -1;

        if (first_start > 0) {

            long first_start_long = (long)first_start;
            diffInSec = (now - first_start_long) / 1000;

            if (diffInSec > (Constants.TRIAL_DAYS_PERIODE * 24 * 60 * 60)) return false;
            
            return true;
        }

        return true;
    }

    public static boolean isTrialPeriodFromFileSystem() {

        long now = getNowTimeStamp();
        // File.lastModified returns 0 when the directory does not exist or cannot be read, and the
        // check below then reports the trial as still running.
        long lastModified_base_dir = new File(Constants.BASE_DIR_PATH).lastModified();

        long diffInSec = -1;

        if (lastModified_base_dir > 0) {
            
            diffInSec = (now - lastModified_base_dir) / 1000;

            if (diffInSec > (Constants.TRIAL_DAYS_PERIODE * 24 * 60 * 60)) return false;

            return true;
        }
        
        return true;
    }
}
