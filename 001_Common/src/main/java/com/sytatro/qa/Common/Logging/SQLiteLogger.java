/*
 * Sets up a SQLite log table for a cache and log writer. After checking the cache name and
 * choosing the table name, the constructor opens a connection through the SQLite JDBC driver if
 * none is set. It then creates the table.
 */
package com.sytatro.qa.Common.Logging;

import java.sql.DriverManager;

import org.sqlite.JDBC;

public class SQLiteLogger extends LoggerBase {
    public SQLiteLogger(String cacheName, String logWriterName, String conString, boolean readProviderLogs) throws Exception {
        if(cacheName.isEmpty())
            throw new NullPointerException(cacheName);

        _cacheName = cacheName;
        _logWriterName = logWriterName;
        _tableName = _logWriterName + "_Log";
        // Inside NCache or when reading provider logs, the table is named after the cache
        if (_isLoadedInNCache || readProviderLogs)
            _tableName = _cacheName + "_Log";

        if(_connection == null){
            DriverManager.registerDriver (new JDBC());
            _connection = DriverManager.getConnection(conString.trim());
        }

        String query = "CREATE TABLE IF NOT EXISTS " + _tableName + " (";
        query += "Time DATE DEFAULT CURRENT_TIMESTAMP, ";
        // COLLATE NOCASE makes comparisons on these text columns ignore ASCII case, so a lookup
        // for key "Abc" also matches "abc". Status and LogWriterIPAddress keep the default binary
        // comparison.
        query += "CacheName TEXT COLLATE NOCASE, ";
        query += "LogWriterName TEXT COLLATE NOCASE, ";
        query += "LogWriterIPAddress VARCHAR(15) DEFAULT '" + _ipAddress + "', ";
        query += "Method TEXT COLLATE NOCASE, ";
        query += "CacheKey TEXT COLLATE NOCASE, ";
        query += "Status VARCHAR(17) DEFAULT 'Success', ";
        query += "Message TEXT COLLATE NOCASE";
        query += ");";

        _command = _connection.createStatement();
        _command.executeUpdate(query);
    }
}
