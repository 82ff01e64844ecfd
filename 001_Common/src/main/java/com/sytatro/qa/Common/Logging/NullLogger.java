/*
 * Implements a logger that does nothing. Every Write overload discards its arguments, and every
 * read, count and delete method returns a fixed null or zero without touching any connection or
 * table.
 */
package com.sytatro.qa.Common.Logging;

import com.alachisoft.ncache.runtime.datasourceprovider.OperationResult;
import com.sytatro.qa.Common.Domain.LogEntry;
import com.sytatro.qa.Common.Enums.OperationStatus;

// Logger that writes nothing and reads nothing
public class NullLogger extends LoggerBase {
    public NullLogger() throws Exception
    {
        // Unlike the database loggers, this constructor picks no table name and runs no CREATE
        // TABLE.
        super();
    }

    public void Write(String methodName, String message) throws Exception
    {

    }

    public void Write(String methodName, String key, String message) throws Exception
    {

    }

    public void Write(String methodName, String key, String message, OperationStatus status) throws Exception
    {

    }

    public void Write(String methodName, String key, String message, String status) throws Exception
    {

    }

    public void Write(String methodName, String key, String message, OperationResult.Status status) throws Exception
    {

    }

    /**
     * Callers must handle null here, since no entry is ever found.
     */
    public LogEntry Read(String key) throws Exception
    {
        return null;
    }

    public LogEntry Read(LogEntry logEntry) throws Exception
    {
        return null;
    }

    public LogEntry Read(String key, String logWriterName) throws Exception
    {
        return null;
    }

    /**
     * Returns null rather than an empty array, so callers that loop over the result must check for
     * null first.
     */
    public LogEntry[] Read(String[] keys) throws Exception
    {
        return null;
    }

    public LogEntry ReadLike(String key) throws Exception
    {
        return null;
    }

    /**
     * Reports zero deleted entries because nothing is ever stored.
     */
    public int DeleteAllLogEntries() throws Exception
    {
        return 0;
    }

    public int GetKeysCount(String key) throws Exception
    {
        return 0;
    }

    public int GetKeysCount(String[] keys) throws Exception
    {
        return 0;
    }

    public int GetKeysCount(String key, String logWriterName) throws Exception
    {
        return 0;
    }

    public int GetKeysCount(String[] keys, String logWriterName) throws Exception
    {
        return 0;
    }
}
