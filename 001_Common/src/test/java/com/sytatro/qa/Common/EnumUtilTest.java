/*
 * Exercises EnumUtil's lookups by name and by index and its mapping from QAEventType to a set of
 * the cache library's EventType values. ParseEnum ignores case while GetDataBaseType does not, and
 * some QAEventType values have no mapping.
 */
package com.sytatro.qa.Common;

import static org.junit.jupiter.api.Assertions.*;

import java.util.EnumSet;

import org.junit.jupiter.api.Test;

import com.alachisoft.ncache.runtime.events.EventType;
import com.sytatro.qa.Common.Enums.DbSourceType;
import com.sytatro.qa.Common.Enums.OperatingSystem;
import com.sytatro.qa.Common.Enums.OperationStatus;
import com.sytatro.qa.Common.Enums.QAEventType;

/** Parse by name ignoring case, list names, map QAEventType to event-type sets. */
class EnumUtilTest
{
    @Test
    void parseAndNames( ) throws Exception
    {
        assertEquals( QAEventType.ItemAddedRemoved, EnumUtil.ParseEnum( QAEventType.class, "itemaddedREMOVED" ) );
        assertThrows( IllegalArgumentException.class, ( ) -> EnumUtil.ParseEnum( QAEventType.class, "ItemAddedd" ) );
        // Names come back in declaration order, and GetOperatingSystem(1) is expected to pick
        // Linux, the second of them.
        assertArrayEquals( new String[] { "Windows", "Linux", "Mac" }, EnumUtil.GetNames( OperatingSystem.class ) );
        assertEquals( OperatingSystem.Linux, EnumUtil.GetOperatingSystem( 1 ) );
        assertEquals( OperationStatus.FailureRetry, EnumUtil.GetOperationStatus( "FailureRetry" ) );
        assertEquals( DbSourceType.SQLSERVER, EnumUtil.GetDataBaseType( "SQLSERVER" ) );
        assertThrows( IllegalArgumentException.class, ( ) -> EnumUtil.GetDataBaseType( "SqlServer" ) ); // case-sensitive
    }

    @Test
    void eventTypeSets( ) throws Exception
    {
        // None maps to null rather than to an empty set.
        assertNull( EnumUtil.QAEventTypeToEventType( QAEventType.None ) );
        assertEquals( EnumSet.of( EventType.ItemRemoved ), EnumUtil.QAEventTypeToEventType( QAEventType.ItemRemoved ) );
        // Each combined value maps to the set of its parts; All adds CacheCleared to the three
        // item events.
        assertEquals( EnumSet.of( EventType.ItemAdded, EventType.ItemUpdated ), EnumUtil.QAEventTypeToEventType( QAEventType.ItemAddedUpdated ) );
        assertEquals( EnumSet.of( EventType.ItemAdded, EventType.ItemRemoved ), EnumUtil.QAEventTypeToEventType( QAEventType.ItemAddedRemoved ) );
        assertEquals( EnumSet.of( EventType.ItemUpdated, EventType.ItemRemoved ), EnumUtil.QAEventTypeToEventType( QAEventType.ItemUpdatedRemoved ) );
        assertEquals( EnumSet.of( EventType.ItemAdded, EventType.ItemUpdated, EventType.ItemRemoved, EventType.CacheCleared ),
                EnumUtil.QAEventTypeToEventType( QAEventType.All ) );
        // ItemExpired has no mapping and is expected to throw.
        assertThrows( Exception.class, ( ) -> EnumUtil.QAEventTypeToEventType( QAEventType.ItemExpired ) );
    }
}
