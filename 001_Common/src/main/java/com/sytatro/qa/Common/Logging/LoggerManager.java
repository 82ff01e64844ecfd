package com.sytatro.qa.Common.Logging;

import com.sytatro.qa.Common.EnumUtil;
import com.sytatro.qa.Common.Enums.LoggerType;

public class LoggerManager extends LoggerBase {

    private static boolean _isLoggingEnabled = true;
    /**
     * Static, so each initialization replaces the logger returned to earlier callers.
     */
    private static LoggerBase _logger = null;

    /**
     * The LoggerBase constructor still runs here, reading the local IP and the CACHE_SERVER
     * setting.
     */
    public LoggerManager() throws Exception {
    }

    /// <summary>
    /// This returns a Null Logger object
    /// </summary>
    public static LoggerBase GetLogger() throws Exception {
        // Always disables logging and builds a new NullLogger, replacing any logger set up before.
        _isLoggingEnabled = false;
        _logger = new NullLogger();
        System.out.println(_logger.getClass().getName() + " is initialized but it will not log any thing :(");
        return _logger;
    }

    /// <summary>
    /// Returns initialized Logger based on name provided.
    /// </summary>
    /// <param name="loggerName">Name of the logger to create i.e. none/MySQL/MSSQL/SQLite etc.</param>
    /// <param name="cacheName">Name of the cache</param>
    /// <param name="logWriterName">Name of the writer i.e. connection name/test case name, object name.</param>
    /// <param name="connString">Connection String where logs will be arranged.</param>
    public static LoggerBase GetLogger(String loggerName, String cacheName, String logWriterName, String connString) throws Exception {
        // The name is mapped to a LoggerType first; readProviderLogs defaults to false.
        return InitializeLogger(EnumUtil.GetLoggerType(loggerName), cacheName, logWriterName, connString, false);
    }

    /// <summary>
    /// Returns initialized Logger based on name provided.
    /// </summary>
    /// <param name="loggerName">Name of the logger to create i.e. none/MySQL/MSSQL/SQLite etc.</param>
    /// <param name="cacheName">Name of the cache</param>
    /// <param name="logWriterName">Name of the writer i.e. connection name/test case name, object name.</param>
    /// <param name="connString">Connection String where logs will be arranged.</param>
    public static LoggerBase GetLogger(String loggerName, String cacheName, String logWriterName, String connString, boolean readProviderLogs) throws Exception {
        return InitializeLogger(EnumUtil.GetLoggerType(loggerName), cacheName, logWriterName, connString, readProviderLogs);
    }

    /// <summary>
    /// Returns initialized Logger based on name provided.
    /// </summary>
    /// <param name="loggerName">Enum of the logger i.e. none/File/MySQL/MSSQL/SQLite</param>
    /// <param name="cacheName">Name of the cache</param>
    /// <param name="logWriterName">Name of the writer i.e. connection name/test case name, object name.</param>
    /// <param name="connString">Connection String where logs will be arranged.</param>
    private static LoggerBase InitializeLogger(LoggerType loggerName, String cacheName, String logWriterName, String connString, boolean readProviderLogs) throws Exception {
        try {
            // Re-enabled on every initialization, including the NONE case.
            _isLoggingEnabled = true;

            switch (loggerName) {
                case NONE:
                    _logger = new NullLogger();
                    break;
                case MSSQL:
                    _logger = new MSSQLLogger(cacheName, logWriterName, connString, readProviderLogs);
                    break;
                case MYSQL:
                    _logger = new MySQLLogger(cacheName, logWriterName, connString, readProviderLogs);
                    break;
                case SQLITE:
                    _logger = new SQLiteLogger(cacheName, logWriterName, connString, readProviderLogs);
                    break;
                case FILE:
                    _logger = new FileLogger(cacheName, logWriterName, connString, readProviderLogs);
                    break;
                default:
                    // LoggerType values without a case here end up in the catch below.
                    throw new Exception(loggerName + " is not supported. Please provide one of the followings: ");
            }

            return _logger;
        } catch (Exception exp) {
            // Every failure, including the default case, is rewrapped. The original exception
            // survives only as text, because no cause is chained.
            throw new Exception("Unable to initialize the logger due to: " + exp.toString());
        }
    }
}
