package com.sytatro.qa.Common.Logging;

import com.alachisoft.ncache.runtime.datasourceprovider.OperationResult;
import com.sytatro.qa.Common.DateTime;
import com.sytatro.qa.Common.Domain.LogEntry;
import com.sytatro.qa.Common.Enums.OperationStatus;
import com.sytatro.qa.Common.ProductUtil;
import com.sytatro.qa.Common.StringUtil;
import com.sytatro.qa.Common.myCommon;

import java.io.FileWriter;

/**
 * File based logger. 
 * {Logging path needs to be provided into this class which is in JAVA supported format and NOT in .NET format.}
 */
public class FileLogger extends LoggerBase {

    private FileWriter _fileWriter;
    private String _logFile = null;

    /**
     * hh is a 12-hour clock, so the AM/PM marker keeps morning and evening names apart. Hyphens
     * stand in for colons so the text fits in a file name.
     */
    private final String logDateFormat = "yyyy-MM-dd hh-mm-ss-SSS a";
    private final String _newLine = System.getProperty("line.separator");

    /**
     * Constructor. A log path in '.NET' format i.e. e:\\logDir is going to cause logging issues.
     * @param logWriterName TestCase Name
     * @param conString Log path
     * @param readProviderLogs use the "cacheName_Log" file name
     * @throws Exception
     */
    public FileLogger(String cacheName, String logWriterName, String conString, boolean readProviderLogs) throws Exception {

        // A null cacheName fails here with a NullPointerException from isEmpty. An empty one
        // throws a NullPointerException with an empty message.
        if (cacheName.isEmpty()) {
            throw new NullPointerException(cacheName);
        }

        this._cacheName = cacheName;
        this._logWriterName = logWriterName;

        // prepare Log file name.
        this._tableName = logWriterName + "_" + cacheName + "_" + DateTime.GetCurrentDateTime(logDateFormat) + ".log";

        // _isLoadedInNCache is set by the LoggerBase constructor, which has already run. The name
        // becomes "<cache>_Log", with no extension.
        if (_isLoadedInNCache || readProviderLogs) {
            this._tableName = cacheName + "_Log";
        }

        // prepare path where this log file will be created on system.
        if (StringUtil.IsNullOrEmpty(conString)) {
            // is testing is around NCache
            if (_isLoadedInNCache) {
                // This branch ignores _tableName and names the file from the timestamp only.
                _logFile = myCommon.PathCombine(ProductUtil.GetNCacheLogPath(), "JProvidersLog_" + DateTime.GetCurrentDateTime(logDateFormat) + ".log");
            }
            else {
                _logFile = myCommon.PathCombine(ProductUtil.GetNCacheLogPath(), _tableName);
            }
        } else {
        	_logFile = myCommon.PathCombine(conString, _tableName);
        }

        System.out.println(_logFile);
        // FileWriter(path) truncates an existing file. A fixed "<cache>_Log" name, or a repeated
        // timestamp, overwrites the earlier log.
        this._fileWriter = new FileWriter(_logFile);
    }

    /**
     * Simple write to file without any reference of a key.
     * @param methodName
     * @param message
     * @throws Exception
     */
    public void Write(String methodName, String message) throws Exception {
        Write(methodName, "", message, OperationStatus.Success);
    }

    /**
     * Override second write API to provide key reference, Status will be marked as 'Success'.
     * @param methodName
     * @param key
     * @param message
     * @throws Exception
     */
    public void Write(String methodName, String key, String message) throws Exception {
        Write(methodName, key, message, OperationStatus.Success);
    }
    
    /**
     * Writes one line: date, cache name, log writer name, IP address, key, status and message.
     * @param methodName
     * @param key
     * @param message
     * @param status
     * @throws Exception
     */
    public void Write(String methodName, String key, String message, OperationStatus status) throws Exception {
        Write(methodName, key, message, status.toString());
    }
    
    /**
     * Same line, with the datasource provider's operation status.
     * @param methodName
     * @param key
     * @param message
     * @param status
     * @throws Exception
     */
    @Override
    public void Write(String methodName, String key, String message, OperationResult.Status status) throws Exception {
        
        // Overrides the JDBC version in LoggerBase, so this status type is written to the file and
        // never touches _command.
        Write(methodName, key, message, status.toString());
    }

    /**
     * Writes one line with the given status text; the other Writes come here.
     * @param methodName
     * @param key
     * @param message
     * @param status
     * @throws Exception
     */
    @Override
    public void Write(String methodName, String key, String message, String status) throws Exception {

        // Columns are left-aligned and padded, never cut, so a long value shifts the later
        // columns. methodName is not written.
        String logMessage = String.format("%-26s %-30s %-20s %-19s %-25s %-9s    %s",
                DateTime.GetCurrentDateTime(), _cacheName, _logWriterName, _ipAddress, key,
                status, message);

        this._fileWriter.write(logMessage + this._newLine);
        // Flushed per line, so the file is readable while the run is in progress and lines are
        // already on disk before Dispose.
        this._fileWriter.flush();
    }

    /**
     * Not Implemented
     * @param key
     * @return
     * @throws Exception
     */
    public LogEntry Read(String key) throws Exception {
        LogEntry logEntry = null;

        return logEntry;
    }

    public LogEntry Read(LogEntry logEntry) throws Exception {
        if (logEntry == null) {
            throw new NullPointerException("LogEntry should not be null.");
        }

        String query = String.format("SELECT * FROM %s WHERE ", this._tableName);

        if (!StringUtil.IsNullOrEmpty(logEntry.CacheName)) {
            query += String.format("CacheName = '%s' ", logEntry.CacheName);
        } else {
            query += String.format("CacheName = '%s' ", this._cacheName);
        }

        if (!StringUtil.IsNullOrEmpty(logEntry.Key)) {
            query += String.format("AND CacheKey = '%s' ", logEntry.Key);
        }

        if (!StringUtil.IsNullOrEmpty(logEntry.LogWriterName)) {
            query += String.format("AND LogWriterName = '%s' ", logEntry.LogWriterName);
        }

        if (!StringUtil.IsNullOrEmpty(logEntry.Message)) {
            query += String.format("AND Message = '%s' ", logEntry.Message);
        }

        if (!StringUtil.IsNullOrEmpty(logEntry.Method)) {
            query += String.format("AND Method = '%s' ", logEntry.Method);
        }

        LogEntry retLogEntry = null;

        return retLogEntry;
    }

    public LogEntry Read(String key, String logWriterName) throws Exception {
        LogEntry logEntry = null;

        return logEntry;
    }

    public LogEntry[] Read(String[] keys) throws Exception {
        LogEntry[] logEntryList = new LogEntry[keys.length];

        return logEntryList;
    }

    public int DeleteAllLogEntries() throws Exception {
        this._fileWriter.write("");
        this._fileWriter.flush();

        return 0;
    }

    public int GetKeysCount(String key) throws Exception {
        return 0;
    }

    public int GetKeysCount(String[] keys) throws Exception {

        return 0;
    }

    public int GetKeysCount(String key, String logWriterName) throws Exception {

        return 0;
    }

    public int GetKeysCount(String[] keys, String logWriterName) throws Exception {

        return 0;
    }
    
    public int GetVerifiedTestCasesCount() throws Exception{
        throw new UnsupportedOperationException("Not supported yet.");
    }

    public int GetSkippedTestCasesCount() throws Exception {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    public int GetFailedTestCasesCount() throws Exception {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    /**
     * After this, any Write throws IOException because the writer is closed.
     */
    public void Dispose() throws Exception {
        this._fileWriter.close();
    }
}
