/*
 * Sets up a MySQL log table for a cache and log writer. The constructor checks the cache name,
 * picks a table name based on the writer or the cache, connects through the MySQL driver only when
 * no connection is set, and creates the table with the inherited statement.
 */
package com.sytatro.qa.Common.Logging;

import com.mysql.jdbc.Driver;

import java.sql.DriverManager;

public class MySQLLogger extends LoggerBase {
    public MySQLLogger(String cacheName, String logWriterName, String conString, boolean readProviderLogs) throws Exception {
        // An empty cache name throws NullPointerException carrying that empty name, and a null
        // name fails at the isEmpty call.
        if(cacheName.isEmpty())
            throw new NullPointerException(cacheName);

        _cacheName = cacheName;
        _logWriterName = logWriterName;
        _tableName = _logWriterName + "_Log";
        // Inside NCache or when reading provider logs, the table is named after the cache
        if (_isLoadedInNCache || readProviderLogs)
            _tableName = _cacheName + "_Log";

        if(_connection == null){
            DriverManager.registerDriver (new Driver());
            _connection = DriverManager.getConnection(conString.trim());
        }

        String query = "CREATE TABLE IF NOT EXISTS " + _tableName + " (";
        query += "Time TIMESTAMP DEFAULT CURRENT_TIMESTAMP, ";
        query += "CacheName TEXT, ";
        query += "LogWriterName TEXT, ";
        query += "LogWriterIPAddress VARCHAR(15) DEFAULT '" + _ipAddress + "', ";
        query += "Method TEXT, ";
        query += "CacheKey TEXT, ";
        // Rows written without a status get 'PASS' in this table.
        query += "Status VARCHAR(17) DEFAULT 'PASS', ";
        query += "Message TEXT";
        query += ");";

        _command = _connection.createStatement();
        _command.executeUpdate(query);
    }
}
