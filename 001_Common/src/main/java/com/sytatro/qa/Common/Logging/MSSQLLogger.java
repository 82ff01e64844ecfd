/*
 * Sets up a SQL Server log table for a cache and log writer. The constructor checks the cache
 * name, chooses the table name and opens a JDBC connection through the SQL Server driver if none
 * is set yet. It then creates the table. Later writes and reads use inherited LoggerBase members
 * that share the connection, statement and table name set here.
 */
package com.sytatro.qa.Common.Logging;

import com.microsoft.sqlserver.jdbc.SQLServerDriver;

import java.sql.DriverManager;

public class MSSQLLogger extends LoggerBase {
    public MSSQLLogger(String cacheName, String logWriterName, String conString, boolean readProviderLogs) throws Exception {
        if(cacheName.isEmpty())
            throw new NullPointerException(cacheName);

        _cacheName = cacheName;
        _logWriterName = logWriterName;
        // A writer "W1" yields "W1_Log", and the branch below swaps in the cache name, so cache
        // "c1" gives "c1_Log".
        _tableName = _logWriterName + "_Log";
        // Inside NCache or when reading provider logs, the table is named after the cache
        if (_isLoadedInNCache || readProviderLogs)
            _tableName = _cacheName + "_Log";

        if(_connection == null){
            DriverManager.registerDriver (new SQLServerDriver());
            _connection = DriverManager.getConnection(conString.trim());
        }

        String query = "CREATE TABLE IF NOT EXISTS " + _tableName + " (";
        query += "Time DATE DEFAULT CURRENT_TIMESTAMP, ";
        query += "CacheName TEXT, ";
        query += "LogWriterName TEXT, ";
        query += "LogWriterIPAddress VARCHAR(15) DEFAULT '" + _ipAddress + "', ";
        query += "Method TEXT, ";
        query += "CacheKey TEXT, ";
        query += "Status VARCHAR(17) DEFAULT 'Success', ";
        query += "Message TEXT";
        query += ");";

        _command = _connection.createStatement();
        _command.executeUpdate(query);
    }
}
