/*
 * Base for the loggers: it writes log rows to and reads them back from a SQL table through one
 * connection and statement held in static fields that every logger shares. The public Write, Read,
 * ReadLike and GetKeysCount methods build SQL with ? placeholders and pass their values to the
 * private Execute helpers. Those helpers bind each value as text through PrepareStatement. The
 * Execute helpers do nothing and return 0 or null unless _command is set and its connection is
 * still open, so _command must be set before any logging. The table name is joined into the SQL
 * text itself, because JDBC placeholders can only bind values.
 */
package com.sytatro.qa.Common.Logging;

import com.alachisoft.ncache.runtime.datasourceprovider.OperationResult;
import com.sytatro.qa.Common.Domain.LogEntry;
import com.sytatro.qa.Common.Enums.OperationStatus;
import com.sytatro.qa.Common.StringUtil;
import com.sytatro.qa.Common.SystemUtil;
import com.sytatro.qa.Common.myCommon;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class LoggerBase {

    /*
     * Logger common members
     */
    static Connection _connection = null;
    /**
     * Static, so every logger in the JVM shares one connection. Dispose on any instance closes it
     * for all of them, and the next logger made opens a new one.
     */
    static Statement _command = null;
    protected String _cacheName = null;
    protected String _logWriterName = null;
    /**
     * Table used by every query; it is never bound as a parameter, so a subclass must set it
     * before any call.
     */
    protected String _tableName = null;
    protected String _ipAddress = null;
    /**
     * True when CACHE_SERVER is missing or empty in the app config; the constructor sets it once
     * and nothing here changes it.
     */
    protected boolean _isLoadedInNCache = false;
    
    public LoggerBase() throws Exception {
        _ipAddress = SystemUtil.GetLocalIPAddress();
        String cacheServer = myCommon.ReadFromAppConfig("CACHE_SERVER");
        if (StringUtil.IsNullOrEmpty(cacheServer)) {
            _isLoadedInNCache = true;
        }
    }

    /// <summary>
    /// Writes a message without a key, Status is 'Success'.
    /// </summary>
    public void Write(String methodName, String message) throws Exception {
        // Empty key and the Success status; the call goes to the OperationStatus overload.
        Write(methodName, "", message, OperationStatus.Success);
    }

    /// <summary>
    /// Writes a message for a key, Status is 'Success'.
    /// </summary>
    public void Write(String methodName, String key, String message) throws Exception {
        Write(methodName, key, message, OperationStatus.Success);
    }

    /// <summary>
    /// Writes a message for a key with the datasource provider's operation status.
    /// </summary>
    public void Write(String methodName, String key, String message, OperationResult.Status status) throws Exception {

        // Column order here must match the order of the values passed below, because they are
        // bound to the ? marks by position.
        String CommandText = "INSERT INTO " + this._tableName + " (CacheName, LogWriterName, LogWriterIPAddress, Method, CacheKey, Message, Status) "
                + "VALUES (?, ?, ?, ?, ?, ?, ?);";

        ExecuteNonQuery(CommandText, this._cacheName, this._logWriterName, this._ipAddress, methodName, key, message, status);
    }

    public void Write(String methodName, String key, String message, OperationStatus status) throws Exception {
        String CommandText = "INSERT INTO " + _tableName + " (CacheName, LogWriterName, LogWriterIPAddress, Method, CacheKey, Message, Status) VALUES (?, ?, ?, ?, ?, ?, ?);";

        // The status enum is bound through String.valueOf, so the row stores its toString text.
        ExecuteNonQuery(CommandText, this._cacheName, this._logWriterName, this._ipAddress, methodName, key, message, status);
    }

    /// <summary>
    /// same as above but status is a String
    /// </summary>
    public void Write(String methodName, String key, String message, String status) throws Exception {
        // Calls PrepareStatement directly rather than ExecuteNonQuery, so _command must already be
        // set; try-with-resources closes the statement after the insert.
        try (PreparedStatement statement = PrepareStatement("INSERT INTO " + this._tableName + " (CacheName, LogWriterName, LogWriterIPAddress, Method, CacheKey, Message, Status) VALUES (?, ?, ?, ?, ?, ?, ?);",
                this._cacheName, this._logWriterName, this._ipAddress, methodName, key, message, status)) {
            statement.executeUpdate();
        }
    }

    public LogEntry Read(String key) throws Exception {
        String query = String.format("SELECT * FROM %s WHERE CacheName = ? AND CacheKey = ?", this._tableName);
        ResultSet reader = ExecuteReader(query, this._cacheName, key);
        LogEntry logEntry = null;
        // Keeps overwriting logEntry, so the result is the last matching row in result order, or
        // null when there is no match or no open connection.
        while (reader != null && reader.next()) {
            logEntry = new LogEntry(reader);
        }

        // Closing the reader also closes its statement, because ExecuteReader marked it
        // closeOnCompletion.
        if (reader != null) {
            reader.close();
        }
        return logEntry;
    }

    public LogEntry Read(LogEntry logEntry) throws Exception {
        if (logEntry == null) {
            throw new NullPointerException("LogEntry should not be null.");
        }

        String query = String.format("SELECT * FROM %s WHERE ", this._tableName);
        List<Object> params = new ArrayList<Object>();

        // The CacheName condition is always present, using this logger's cache when the entry has
        // none, so each later filter can safely start with AND.
        if (!StringUtil.IsNullOrEmpty(logEntry.CacheName)) {
            query += "CacheName = ? ";
            params.add(logEntry.CacheName);
        } else {
            query += "CacheName = ? ";
            params.add(this._cacheName);
        }

        // Each filter is added only when its field is non-empty, and its value is appended to
        // params in the same order as the ? marks.
        if (!StringUtil.IsNullOrEmpty(logEntry.Key)) {
            query += "AND CacheKey = ? ";
            params.add(logEntry.Key);
        }

        if (!StringUtil.IsNullOrEmpty(logEntry.LogWriterName)) {
            query += "AND LogWriterName = ? ";
            params.add(logEntry.LogWriterName);
        }

        if (!StringUtil.IsNullOrEmpty(logEntry.Message)) {
            query += "AND Message = ? ";
            params.add(logEntry.Message);
        }

        if (!StringUtil.IsNullOrEmpty(logEntry.Method)) {
            query += "AND Method = ? ";
            params.add(logEntry.Method);
        }

        // Example: an entry with only Key "k1" gives "SELECT * FROM T WHERE CacheName = ? AND
        // CacheKey = ? " with params [this._cacheName, "k1"].
        ResultSet reader = ExecuteReader(query, params.toArray());

        LogEntry retLogEntry = null;
        while (reader != null && reader.next()) {
            retLogEntry = new LogEntry(reader);
        }

        if (reader != null) {
            reader.close();
        }

        return retLogEntry;
    }

    public LogEntry Read(String key, String logWriterName) throws Exception {
        String query = String.format("SELECT * FROM %s WHERE CacheName = ? AND LogWriterName = ? AND CacheKey = ?", this._tableName);
        ResultSet reader = ExecuteReader(query, this._cacheName, logWriterName, key);
        LogEntry logEntry = null;
        while (reader != null && reader.next()) {
            logEntry = new LogEntry(reader);
        }

        if (reader != null) {
            reader.close();
        }
        return logEntry;
    }

    /// <summary>
    /// Returns null when no entry matches.
    /// </summary>
    public LogEntry[] Read(String[] keys) throws Exception {

        // One ? per key, so keys {"a","b"} give "?,?" and the query ends "CacheKey IN (?,?);".
        String keysList = PlaceholdersForIN(keys.length);

        String query = String.format("SELECT * FROM %s WHERE CacheName = ? AND CacheKey IN (%s);", this._tableName, keysList);
        List<Object> params = new ArrayList<Object>();
        params.add(this._cacheName);
        // The cache name goes first because its ? comes before the IN list.
        params.addAll(Arrays.asList(keys));
        ResultSet reader = ExecuteReader(query, params.toArray());

        List<LogEntry> logEntries = new ArrayList<LogEntry>();
        while (reader != null && reader.next()) {
            logEntries.add(new LogEntry(reader));
        }

        if (reader != null) {
            reader.close();
        }

        return logEntries.size() > 0 ? logEntries.toArray(new LogEntry[logEntries.size()]) : null;
    }

    public LogEntry ReadLike(String key) throws Exception {

        String query = String.format("SELECT * FROM %s WHERE CacheName = ? AND CacheKey Like ?", this._tableName);
        // The key is wrapped as %key%, so any row whose key contains it matches; a % or _ inside
        // the key also acts as a wildcard.
        ResultSet reader = ExecuteReader(query, this._cacheName, "%" + key + "%");
        LogEntry logEntry = null;
        while (reader != null && reader.next()) {
            logEntry = new LogEntry(reader);
        }

        if (reader != null) {
            reader.close();
        }

        return logEntry;
    }

    public int DeleteAllLogEntries() throws Exception {
        // Deletes every row of the table for all caches, and returns the number of rows removed,
        // or 0 with no open connection.
        return ExecuteNonQuery("DELETE FROM " + this._tableName);
    }

    public int GetKeysCount(String key) throws Exception {
        String query = String.format("SELECT COUNT(*) FROM %s WHERE CacheName = ? AND CacheKey = ?", this._tableName);
        // Returns COUNT(*) of rows for this cache and key, or 0 when there is no open connection.
        return ExecuteScalar(query, this._cacheName, key);
    }

    public int GetKeysCount(String[] keys) throws Exception {
        String keysList = PlaceholdersForIN(keys.length);

        String query = String.format("SELECT COUNT(*) FROM %s WHERE CacheName = ? AND CacheKey IN (%s);", this._tableName, keysList);
        List<Object> params = new ArrayList<Object>();
        params.add(this._cacheName);
        params.addAll(Arrays.asList(keys));
        // Example: keys {"a","b"} bind [cacheName, "a", "b"] to "CacheName = ? AND CacheKey IN
        // (?,?)".
        return ExecuteScalar(query, params.toArray());
    }

    public int GetKeysCount(String key, String logWriterName) throws Exception {
        String query = String.format("SELECT COUNT(*) FROM %s WHERE CacheName = ? AND LogWriterName = ? AND CacheKey = ?", this._tableName);
        return ExecuteScalar(query, this._cacheName, logWriterName, key);
    }

    public int GetKeysCount(String[] keys, String logWriterName) throws Exception {
        String keysList = PlaceholdersForIN(keys.length);

        String query = String.format("SELECT COUNT(*) FROM %s WHERE CacheName = ? AND LogWriterName = ? AND CacheKey IN (%s);", this._tableName, keysList);
        List<Object> params = new ArrayList<Object>();
        params.add(this._cacheName);
        params.add(logWriterName);
        // Order is cache name, writer name, then keys, matching the placeholders in the query.
        params.addAll(Arrays.asList(keys));
        return ExecuteScalar(query, params.toArray());
    }

    public void Dispose() throws Exception {
        // Statement first, then connection; both are set to null so later Execute calls return 0
        // or null rather than use closed objects. Because the fields are static, this ends logging
        // for every logger instance.
        if (_command != null) {
            _command.close();
            _command = null;
        }

        if (_connection != null) {
            _connection.close();
            _connection = null;
        }
    }

    /**
     * Builds a quoted list such as 'a','b' from {"a","b"}; the last key is added after the loop so
     * that no comma trails.
     */
    protected String ParamsListForIN(String[] keys) {
        String keysList = "'";

        for (int i = 0; i < keys.length - 1; i++) {
            keysList += keys[i] + "','";
        }

        keysList += keys[keys.length - 1] + "'";

        return keysList;
    }

    // "?,?,...,?" with one placeholder per key
    private String PlaceholdersForIN(int count) {
        StringBuilder placeholders = new StringBuilder();

        // A comma goes before every ? but the first; a count of 0 gives an empty string.
        for (int i = 0; i < count; i++) {
            if (i > 0) {
                placeholders.append(",");
            }
            placeholders.append("?");
        }

        return placeholders.toString();
    }

    // Binds every value as its string form, the same text a concatenated query would carry.
    private PreparedStatement PrepareStatement(String query, Object... params) throws Exception {
        // Prepares on the connection that owns the shared _command, so every statement uses the
        // one shared connection.
        PreparedStatement statement = _command.getConnection().prepareStatement(query);

        for (int i = 0; i < params.length; i++) {
            // JDBC parameters are numbered from 1; String.valueOf turns a null value into the text
            // "null".
            statement.setString(i + 1, String.valueOf(params[i]));
        }

        return statement;
    }

    private int ExecuteScalar(String query, Object... params) throws Exception {
        int result = 0;

        // Without an open connection the query is skipped and 0 is returned, which a caller cannot
        // tell apart from a real count of zero.
        if (_command != null && !_command.getConnection().isClosed()) {
            try (PreparedStatement statement = PrepareStatement(query, params)) {
                ResultSet resultSet = statement.executeQuery();
                // The result of next() is not checked; this relies on COUNT(*) always returning
                // one row.
                resultSet.next();
                result = resultSet.getInt(1);
            }
        }

        return result;
    }

    private int ExecuteNonQuery(String query, Object... params) throws Exception {
        int result = 0;

        if (_command != null && !_command.getConnection().isClosed()) {
            try (PreparedStatement statement = PrepareStatement(query, params)) {
                result = statement.executeUpdate();
            }
        }

        return result;
    }

    private ResultSet ExecuteReader(String query, Object... params) throws Exception {
        ResultSet result = null;

        if (_command != null && !_command.getConnection().isClosed()) {
            // Returns null when there is no open connection. Closing the result set also closes
            // its statement.
            PreparedStatement statement = PrepareStatement(query, params);
            // The statement closes itself once its result set is closed, so the caller owns the
            // result set and must close it.
            statement.closeOnCompletion();
            result = statement.executeQuery();
        }

        return result;
    }
}
