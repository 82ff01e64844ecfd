/*
 * Checks DateTime's date building, formatting and parsing against fixed values, and its offsets
 * from now against the system clock within a tolerance. Formatting goes through the pattern F, so
 * each expected string shows every field down to milliseconds.
 */
package com.sytatro.qa.Common;

import static org.junit.jupiter.api.Assertions.*;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.jupiter.api.Test;

/** Formatting, offsets, building and parsing dates. */
class DateTimeTest
{
    /**
     * Milliseconds are in the pattern so the tests see that built and parsed dates carry no
     * fractional second: every expected value ends in .000.
     */
    private static final String F = "yyyy/MM/dd HH:mm:ss.SSS";

    @Test
    void buildFormatParse( ) throws Exception
    {
        // The test expects months counted from 1 and a leap day accepted: (2020, 2, 29) formats as
        // 2020/02/29.
        Date d = DateTime.Date( 2020, 2, 29, 13, 5, 7 );
        assertEquals( "2020/02/29 13:05:07.000", DateTime.GetCurrentDateTime( d, F ) );
        assertEquals( "2021/01/03 00:00:00.000", DateTime.GetCurrentDateTime( DateTime.Date( 2021, 1, 3 ), F ) );
        assertEquals( "2021/12/31 23:59:00.000", DateTime.GetCurrentDateTime( DateTime.Date( 2021, 12, 31, 23, 59 ), F ) );
        // The pattern comes first and the text second; seconds survive parsing, so the result
        // equals d exactly.
        assertEquals( d, DateTime.Parse( "dd.MM.yyyy HH:mm:ss", "29.02.2020 13:05:07" ) );
        // date-only locale style: midnight of that day
        assertEquals( DateTime.Date( 2020, 2, 29 ), DateTime.Parse( DateFormat.getDateInstance( DateFormat.MEDIUM ).format( d ) ) );
        // locale short date-time: minutes kept, seconds dropped
        assertEquals( DateTime.Date( 2020, 2, 29, 13, 5 ), DateTime.Date( new SimpleDateFormat( ).format( d ) ) );
        assertThrows( Exception.class, ( ) -> DateTime.Parse( "yyyy-MM-dd", "not a date" ) );
    }

    @Test
    void offsetsAndNow( )
    {
        long now = System.currentTimeMillis( );
        assertNear( now + 86_400_000L, DateTime.AddDays( 1 ) );
        assertNear( now - 2 * 3_600_000L, DateTime.AddHours( -2 ) );
        assertNear( now + 5 * 60_000L, DateTime.AddMinutes( 5 ) );
        assertNear( now + 30_000L, DateTime.AddSeconds( 30 ) );
        assertNear( now + 700L, DateTime.AddMilliSeconds( 700 ) );
        assertNear( now, DateTime.Now( ) );
        assertNear( now, DateTime.Date( ) );
        Date month = DateTime.AddMonths( 1 );
        // Integer division truncates, so a 28-day month that comes out slightly short, such as
        // across a daylight-saving change, gives 27, hence the lower bound.
        long days = ( month.getTime( ) - now ) / 86_400_000L;
        assertTrue( days >= 27 && days <= 31, "one month ahead: " + days );
        // The pattern allows hours 00 to 12 and nothing after the seconds, so the default format
        // is expected to use a 12-hour clock without milliseconds.
        assertTrue( DateTime.GetCurrentDateTime( ).matches( "\\d{4}/\\d{2}/\\d{2} (0\\d|1[0-2]):\\d{2}:\\d{2}" ) );
        assertEquals( new SimpleDateFormat( "yyyy" ).format( new Date( ) ), DateTime.GetCurrentDateTime( "yyyy" ) );
    }

    private static void assertNear( long expected, Date actual )
    {
        // The 5-second margin absorbs the time between reading now and each call.
        assertTrue( Math.abs( expected - actual.getTime( ) ) < 5_000, "expected ~" + new Date( expected ) + " got " + actual );
    }
}
