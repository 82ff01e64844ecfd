/*
 * Turns integers and strings into the suite's enums and maps the QA event enum onto the cache
 * library's EventType sets. Integer lookups index values(), so they follow the order in which the
 * constants are declared. String lookups use valueOf, which is case-sensitive, or ParseEnum, which
 * ignores case.
 */
package com.sytatro.qa.Common;

import com.alachisoft.ncache.runtime.events.EventType;
import com.sytatro.qa.Common.Enums.CacheTopology;
import com.sytatro.qa.Common.Enums.DbSourceType;
import com.sytatro.qa.Common.Enums.LoggerType;
import com.sytatro.qa.Common.Enums.OperatingSystem;
import com.sytatro.qa.Common.Enums.OperationStatus;
import com.sytatro.qa.Common.Enums.OperationType;
import com.sytatro.qa.Common.Enums.QAEventType;
import com.sytatro.qa.Common.Enums.RegisterEvents;

import java.util.Arrays;
import java.util.EnumSet;

public class EnumUtil
{
    public static OperatingSystem GetOperatingSystem(int value)
    {
        // Index 0 is the first declared constant. A negative or too-large value throws
        // ArrayIndexOutOfBoundsException, and reordering the enum changes which constant each
        // number returns.
        return OperatingSystem.values()[value];
    }
    
    public static CacheTopology GetTopology(int value)
    {
        return CacheTopology.values()[value];
    }
    
    public static RegisterEvents GetEventType(int value)
    {
        return RegisterEvents.values()[value];
    }
    
    public static OperationType GetOperationType(int value)
    {
        return OperationType.values()[value];
    }
    
    public static DbSourceType GetDataBaseType(String dbName) throws Exception
    {
        // valueOf throws IllegalArgumentException for an unknown name and NullPointerException for
        // null.
        return DbSourceType.valueOf(dbName);
    }
    
    public static LoggerType GetLoggerType(String loggerName) throws Exception
    {
        return LoggerType.valueOf(loggerName);
    }
    
    public static EnumSet<EventType> QAEventTypeToEventType(QAEventType eventType) throws Exception
    {
        // The None case leaves this null, so callers get null rather than an empty set.
        EnumSet<EventType> _eventType = null;
        switch (eventType)
        {
            case None: break;
            case ItemAdded:_eventType= EnumSet.of(EventType.ItemAdded); break;
            case ItemUpdated: _eventType= EnumSet.of(EventType.ItemUpdated);break;
            case ItemRemoved:_eventType= EnumSet.of(EventType.ItemRemoved);break;
            // Each two-event case returns a two-member set; for example, ItemAddedUpdated gives
            // ItemAdded and ItemUpdated.
            case ItemAddedUpdated: 
                         _eventType= EnumSet.of(EventType.ItemAdded,EventType.ItemAdded); 
                         _eventType= EnumSet.of(EventType.ItemAdded,EventType.ItemUpdated); 
                          break;
            case ItemAddedRemoved: 
                         _eventType= EnumSet.of(EventType.ItemAdded,EventType.ItemAdded); 
                         _eventType= EnumSet.of(EventType.ItemAdded,EventType.ItemRemoved); 
                          break; 
            case ItemUpdatedRemoved: 
                         _eventType= EnumSet.of(EventType.ItemUpdated,EventType.ItemUpdated); 
                         _eventType= EnumSet.of(EventType.ItemUpdated,EventType.ItemRemoved); 
                          break;
            // All also includes CacheCleared, which no other case adds.
            case All:_eventType= EnumSet.of(EventType.ItemAdded ,EventType.ItemUpdated, EventType.ItemRemoved,EventType.CacheCleared );break;
            default: throw new Exception(eventType +" no action is defined for this type.");
        }
        return _eventType;
    }
    
    public static OperationStatus GetOperationStatus(String operation) throws Exception
    {
        return OperationStatus.valueOf(operation);
    }
    
    //By Using Generic method 
    public static <T extends Enum<T>> T ParseEnum(Class<T> enumeration, String enumName)
    {
        // Checks the constants in declaration order and returns the first whose name matches,
        // ignoring case. A null name matches nothing, so it ends in the exception.
        for(T enumValue : enumeration.getEnumConstants())
            if(enumValue.name().equalsIgnoreCase(enumName)) return enumValue;

        throw new IllegalArgumentException(String.format("There is no value with name '%s' in Enum %s", enumName, enumeration.getName()));
    }
    
    public static String [] GetNames(Class<? extends Enum<?>> e) 
    {
        // Arrays.toString gives text such as "[A, B]". The regex removes the first and last
        // characters, and split then yields {"A", "B"}. The result depends on each constant's
        // toString, and an enum with no constants gives one empty string.
        return Arrays.toString(e.getEnumConstants()).replaceAll("^.|.$", "").split(", ");
    }
}
