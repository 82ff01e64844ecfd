/*
 * Formats dates and builds java.util.Date values from the current moment or from calendar fields
 * and strings. The Add methods and the field-based Date methods each replace the shared static
 * calendar with a fresh Calendar.getInstance() before changing it, so no result keeps fields from
 * an earlier call. The formatting and parsing methods create a new formatter on each call.
 */
package com.sytatro.qa.Common;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateTime
{
    private static Calendar calendar;
    
    public static String GetCurrentDateTime()
    {
        // The hh pattern uses a 12-hour clock with no AM/PM marker, so 14:05:09 prints as
        // 02:05:09.
        DateFormat dFormat = new SimpleDateFormat("yyyy/MM/dd hh:mm:ss");
        return dFormat.format(new Date()).toString();
    }
    
    public static String GetCurrentDateTime(String dateFormat)
    {
        DateFormat dFormat = new SimpleDateFormat(dateFormat);
        return dFormat.format(new Date()).toString();
    }
    
    public static String GetCurrentDateTime(Date date , String dateFormat)
    {
        DateFormat dFormat = new SimpleDateFormat(dateFormat);
        return dFormat.format(date).toString();
    }
    
    /**
     * Adds to the current default-zone time, and negative values move it back. Calendar carries
     * overflow into larger fields, so adding 40 days crosses month ends.
     */
    public static Date AddDays(int days){
        calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, days);
        return calendar.getTime();
    }
    
    public static Date AddHours(int hours){
        calendar = Calendar.getInstance();
        calendar.add(Calendar.HOUR, hours);
        return calendar.getTime();
    }
    
    public static Date AddMinutes(int min){
        calendar = Calendar.getInstance();
        calendar.add(Calendar.MINUTE, min);
        return calendar.getTime();
    }
    
    /**
     * If the target month lacks the day, the result clamps to that month's last day: day 31 plus
     * one month becomes day 30 when the next month has 30 days.
     */
    public static Date AddMonths(int mon){
        calendar = Calendar.getInstance();
        calendar.add(Calendar.MONTH, mon);
        return calendar.getTime();
    }
    
    public static Date AddSeconds(int sec){
        calendar = Calendar.getInstance();
        calendar.add(Calendar.SECOND, sec);
        return calendar.getTime();
    }
    
    public static Date AddMilliSeconds(int msec){
        calendar = Calendar.getInstance();
        calendar.add(Calendar.MILLISECOND, msec);
        return calendar.getTime();
    }
    
    /**
     * Returns the current date and time.
     */
    public static Date Date(){
        return Calendar.getInstance().getTime();
    }
    
    public static Date Date(String date) throws Exception{
        // The no-argument SimpleDateFormat uses the default locale's short date-and-time pattern,
        // so text with no time part throws ParseException.
        SimpleDateFormat dateFormat = new SimpleDateFormat();
        return dateFormat.parse(date);
    }
    
    public static Date Date(int year ,int month ,int date){
        calendar = Calendar.getInstance();
        // clear() zeroes the time fields, so the result is midnight in the default zone. Without
        // it, the current hour, seconds and milliseconds would remain.
        calendar.clear();
        calendar.set(year, month-1, date); //month-1 because month index of Jan is 0
        return calendar.getTime();
    }
    
    public static Date Date(int year ,int month ,int date ,int hours,int minutes){
        calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month-1, date, hours, minutes); //month-1 because month index of Jan is 0
        return calendar.getTime();
    }
    
    public static Date Date(int year ,int month ,int date ,int hours,int minutes, int seconds){
        calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month-1, date, hours, minutes, seconds);//month-1 because month index of Jan is 0
        return calendar.getTime();
    }
    
    public static Date Now()
    {
        return Calendar.getInstance().getTime();
    }
    
    public static Date Parse(String dateTime) throws Exception
    {
        // The default locale's medium date style parses only a date, so the result is at midnight.
        // Parsing stops at the first unmatched character, so text after a valid date is ignored.
        DateFormat df = DateFormat.getDateInstance(DateFormat.MEDIUM);
        return df.parse(dateTime);
    }
    
    public static Date Parse(String pattern,String dateTime) throws Exception
    {
        DateFormat format = new SimpleDateFormat(pattern);
        return format.parse(dateTime);
    }
}
