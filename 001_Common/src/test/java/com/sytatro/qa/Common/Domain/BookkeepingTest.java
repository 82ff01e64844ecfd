/*
 * Covers TestMetaData's key numbering, LogEntry built from a JDBC result row and its equality, and
 * the bounds in DataRanges. LogEntry rows come from an in-memory SQLite table, so no database
 * server is needed. Equality is checked with entries that differ in one field at a time.
 */
package com.sytatro.qa.Common.Domain;

import static org.junit.jupiter.api.Assertions.*;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Date;

import org.junit.jupiter.api.Test;

import com.sytatro.qa.Common.Enums.OperationStatus;

/** Keys numbered per app, log rows read into entries and compared, value ranges. */
class BookkeepingTest
{
    @Test
    void keysNumberedPerApp( )
    {
        // The test expects AppId 2 from the name PortableApp2, 3 from PortableApp3 and 1 for
        // Other, and keys of the form name_Key-n with n counting up from 1.
        TestMetaData app2 = new TestMetaData( "PortableApp2" );
        assertEquals( "PortableApp2_Key-1", app2.GetNextKey( ) );
        assertEquals( "PortableApp2_Key-2", app2.GetNextKey( ) );
        // TestCase holds the count of keys handed out so far and CacheKey the last key, both
        // updated by GetNextKey.
        assertEquals( 2, app2.TestCase );
        assertEquals( "PortableApp2_Key-2", app2.CacheKey );
        assertEquals( 2, app2.AppId );
        assertEquals( 3, new TestMetaData( "PortableApp3" ).AppId );
        TestMetaData other = new TestMetaData( "Other" );
        assertEquals( 1, other.AppId );
        assertEquals( "Other_Key-1", other.GetNextKey( ) ); // numbering is per instance
        assertEquals( "App1_Key-1", new TestMetaData( ).GetNextKey( ) );
    }

    @Test
    void logRowsReadIntoEntriesAndCompared( ) throws Exception
    {
        long time = new Date( ).getTime( );
        // The database lives only as long as this connection, which the try block closes. The
        // columns are untyped, which SQLite allows; Time holds epoch milliseconds and Status holds
        // the enum name as text.
        try ( Connection con = DriverManager.getConnection( "jdbc:sqlite::memory:" ) )
        {
            con.createStatement( ).execute( "CREATE TABLE Log (Time, CacheName, LogWriterName, LogWriterIPAddress, Method, CacheKey, Status, Message)" );
            PreparedStatement insert = con.prepareStatement( "INSERT INTO Log VALUES (?, 'demo', 'w1', '127.0.0.1', 'Load', ?, ?, 'ok')" );
            insert.setLong( 1, time );
            for ( String[] row : new String[][] { { "k1", "Success" }, { "k2", "Failure" }, { "k3", "Unknown" } } )
            {
                insert.setString( 2, row[0] );
                insert.setString( 3, row[1] );
                insert.executeUpdate( );
            }
            // Ordering by CacheKey fixes the row order k1, k2, k3 that the asserts below rely on.
            ResultSet reader = con.createStatement( ).executeQuery( "SELECT * FROM Log ORDER BY CacheKey" );

            LogEntry expected = new LogEntry( );
            expected.Time = new Date( time );
            expected.CacheName = "demo";
            expected.LogWriterName = "w1";
            expected.LogWriterIPAddress = "127.0.0.1";
            expected.Method = "Load";
            // The entry's Key is filled from the CacheKey column.
            expected.Key = "k1";
            expected.Status = OperationStatus.Success;
            expected.Message = "ok";

            assertTrue( reader.next( ) );
            // The constructor reads the row the ResultSet currently points at, so next() must be
            // called first.
            LogEntry k1 = new LogEntry( reader );
            assertEquals( expected, k1 );
            assertTrue( k1.toString( ).contains( "CacheKey: k1, Status: Success" ) );

            assertTrue( reader.next( ) );
            LogEntry k2 = new LogEntry( reader );
            assertEquals( OperationStatus.Failure, k2.Status );
            assertNotEquals( expected, k2 );

            assertTrue( reader.next( ) );
            assertThrows( IllegalArgumentException.class, ( ) -> new LogEntry( reader ) ); // unknown status
        }
        // With a null reader the fields are expected to stay null.
        LogEntry empty = new LogEntry( null );
        assertNull( empty.Key );
        assertFalse( empty.equals( empty ) ); // null fields compare false, not throw
    }

    @Test
    void entriesCompareTimeToTheMinute( )
    {
        // The deprecated Date constructor counts years from 1900 and months from 0, so this is 6
        // January 2020 10:15:01.
        LogEntry a = entry( new Date( 2020 - 1900, 0, 6, 10, 15, 1 ) );
        assertEquals( a, entry( new Date( 2020 - 1900, 0, 6, 10, 15, 59 ) ) );   // seconds ignored
        // One minute later or one day later breaks equality, so the comparison covers the date and
        // the time down to the minute.
        assertNotEquals( a, entry( new Date( 2020 - 1900, 0, 6, 10, 16, 1 ) ) );
        assertNotEquals( a, entry( new Date( 2020 - 1900, 0, 7, 10, 15, 1 ) ) );
        assertNotEquals( a, "not an entry" );
        assertNotEquals( a, null );
    }

    private static LogEntry entry( Date time )
    {
        LogEntry e = new LogEntry( );
        e.Time = time;
        // Every text field gets the same value, so only Time differs between entries.
        e.CacheName = e.LogWriterName = e.LogWriterIPAddress = e.Method = e.Key = e.Message = "x";
        e.Status = OperationStatus.Skipped;
        return e;
    }

    @Test
    void rangesRunFromMinToMax( )
    {
        assertTrue( DataRanges.Short_MinValue < DataRanges.Short_MaxValue && DataRanges.Int16_MinValue < DataRanges.Int16_MaxValue );
        assertTrue( DataRanges.Byte_MinValue < DataRanges.Byte_MaxValue );
        assertEquals( 255, DataRanges.Byte_MaxValue ); // unsigned byte held in a short
        assertEquals( Integer.MIN_VALUE, DataRanges.Int_MinValue );
        assertEquals( Integer.MAX_VALUE, DataRanges.Int32_MaxValue );
        assertEquals( Long.MIN_VALUE, DataRanges.Long_MinValue );
        assertEquals( Long.MAX_VALUE, DataRanges.Int64_MaxValue );
        assertEquals( 65535, DataRanges.UShort_MaxValue );
        assertEquals( 4294967295L, DataRanges.UInt32_MaxValue );
        // UInt64_MaxValue is a BigInteger; halving it with shiftRight gives Long.MAX_VALUE only
        // for 2^64 - 2 or 2^64 - 1, and longValueExact throws if the result does not fit a long.
        assertEquals( Long.MAX_VALUE, DataRanges.UInt64_MaxValue.shiftRight( 1 ).longValueExact( ) );
        // Float.MIN_VALUE is the smallest positive float, not the most negative one; the same
        // holds for Double.MIN_VALUE.
        assertEquals( Float.MIN_VALUE, DataRanges.Float_MinValue );
        assertEquals( Float.MAX_VALUE, DataRanges.Float_MaxValue );
        assertEquals( Double.MIN_VALUE, DataRanges.Double_Minvalue );
        assertEquals( Double.MAX_VALUE, DataRanges.Double_Maxvalue );
        assertTrue( DataRanges.Decimal_MinValue.compareTo( BigDecimal.ZERO ) < 0 );
        // The decimal range is symmetric around zero.
        assertEquals( DataRanges.Decimal_MinValue.negate( ), DataRanges.Decimal_MaxValue );
    }
}
