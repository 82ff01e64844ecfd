/*
 * Shared tests for the database-backed loggers; each subclass supplies the logger kind and a
 * connection string. One test writes with every Write overload, then checks reads,
 * query-by-example, counts and delete. Another shows that the provider flag and the CACHE_SERVER
 * setting in App.config pick the table a logger uses, and that Dispose drops the connection the
 * loggers share. The last wraps the static LoggerBase._command in proxies to check that each read
 * closes the PreparedStatement it makes. Every test writes App.config before getting loggers,
 * since the setting is read when a logger is created.
 */
package com.sytatro.qa.Common.Logging;

import static org.junit.jupiter.api.Assertions.*;

import com.alachisoft.ncache.runtime.datasourceprovider.OperationResult;
import com.sytatro.qa.Common.Domain.LogEntry;
import com.sytatro.qa.Common.Enums.OperationStatus;
import com.sytatro.qa.Common.SystemUtil;
import java.nio.file.Files;
import java.nio.file.Path;
import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.Test;

/** The database loggers' tests; each subclass runs in a JVM of its own (see the module's pom). */
abstract class LoggerTestBase {

    /**
     * Kind name passed to LoggerManager.GetLogger, e.g. SQLITE.
     */
    abstract String loggerName();

    /**
     * Database URL given to the logger. The tests clear their tables first, so a database that
     * already holds entries still gives the expected counts.
     */
    abstract String connString();

    /** Writes App.config in the working directory, with or without a CACHE_SERVER setting. */
    static void writeAppConfig(boolean withCacheServer) throws Exception {
        // Overwrites any App.config in user.dir and does not restore it, so later code in the same
        // JVM sees whichever setting was written last.
        Files.writeString(Path.of(System.getProperty("user.dir"), "App.config"), "<configuration><appSettings>"
                + (withCacheServer ? "<add key=\"CACHE_SERVER\" value=\"127.0.0.1\"/>" : "") + "</appSettings></configuration>");
    }

    @Test
    void writesWithEachOverloadAndReadsBack() throws Exception {
        writeAppConfig(true);
        LoggerBase logger = LoggerManager.GetLogger(loggerName(), "cacheA", "writerA", connString());
        // Empties the table so the counts below start from zero; the number deleted is not checked
        // here.
        logger.DeleteAllLogEntries();
        logger.Write("m1", "msg1");
        logger.Write("m2", "k2", "msg2");
        logger.Write("m3", "k3", "msg3", OperationStatus.FailureDontRemove);
        logger.Write("m4", "k4", "msg4", OperationResult.Status.FailureRetry);
        logger.Write("m5", "k5", "msg5", "Skipped");

        // Read by key returns the whole entry: cache, writer, this machine's address, method,
        // status and a time stamp.
        LogEntry entry = logger.Read("k2");
        assertEquals("cacheA", entry.CacheName);
        assertEquals("writerA", entry.LogWriterName);
        assertEquals(SystemUtil.GetLocalIPAddress(), entry.LogWriterIPAddress);
        assertEquals("m2", entry.Method);
        assertEquals("k2", entry.Key);
        assertEquals(OperationStatus.Success, entry.Status);
        assertEquals("msg2", entry.Message);
        assertNotNull(entry.Time);
        // The two-argument Write stores an empty key, so Read with an empty string finds msg1.
        assertEquals("msg1", logger.Read("").Message);
        assertEquals(OperationStatus.FailureDontRemove, logger.Read("k3").Status);
        assertEquals(OperationStatus.FailureRetry, logger.Read("k4").Status);
        assertEquals(OperationStatus.Skipped, logger.Read("k5").Status);
        assertNull(logger.Read("none"));

        // Query by example: only the fields that are set take part. Key k3 with Method m3 finds
        // msg3, the same key with m4 finds nothing, and a CacheName other than the logger's finds
        // nothing.
        LogEntry query = new LogEntry();
        query.Key = "k3";
        query.Method = "m3";
        assertEquals("msg3", logger.Read(query).Message);
        query.Method = "m4";
        assertNull(logger.Read(query));
        query = new LogEntry();
        query.Message = "msg4";
        assertEquals("k4", logger.Read(query).Key);
        query.CacheName = "otherCache";
        assertNull(logger.Read(query));

        // The overloads that take a writer name also filter on LogWriterName.
        assertEquals("msg2", logger.Read("k2", "writerA").Message);
        assertNull(logger.Read("k2", "otherWriter"));
        // The array read returns only the entries it found (k2 and k3, so 2), and null rather than
        // an empty array when none is found.
        assertEquals(2, logger.Read(new String[] { "k2", "k3", "none" }).length);
        assertNull(logger.Read(new String[] { "none" }));
        // ReadLike matches a part of the key, so "3" finds k3.
        assertEquals("k3", logger.ReadLike("3").Key);
        assertNull(logger.ReadLike("none"));

        // A second write for k2 gives two entries for that key, so k2 and k3 together count 3.
        logger.Write("m2", "k2", "again");
        assertEquals(2, logger.GetKeysCount("k2"));
        assertEquals(3, logger.GetKeysCount(new String[] { "k2", "k3" }));
        assertEquals(2, logger.GetKeysCount("k2", "writerA"));
        assertEquals(0, logger.GetKeysCount("k2", "otherWriter"));
        assertEquals(3, logger.GetKeysCount(new String[] { "k2", "k3" }, "writerA"));
        assertEquals(0, logger.GetKeysCount(new String[] { "k2", "k3" }, "otherWriter"));

        // Six rows: the five first writes plus the repeated k2.
        assertEquals(6, logger.DeleteAllLogEntries());
        assertEquals(0, logger.GetKeysCount("k2"));
    }

    @Test
    void tableFollowsCacheServerAndReadProviderLogs() throws Exception {
        writeAppConfig(true);
        LoggerBase writer = LoggerManager.GetLogger(loggerName(), "cacheT", "writerT", connString());
        // Same cache and writer as the line above, but the provider flag sends writes to a
        // different table, so each logger counts only its own keys.
        LoggerBase provider = LoggerManager.GetLogger(loggerName(), "cacheT", "writerT", connString(), true);
        writer.DeleteAllLogEntries();
        provider.DeleteAllLogEntries();
        writer.Write("m", "wk", "from writer");
        provider.Write("m", "pk", "from provider");
        assertEquals(1, writer.GetKeysCount("wk"));
        assertEquals(0, writer.GetKeysCount("pk"));
        assertEquals(1, provider.GetKeysCount("pk"));
        assertEquals(0, provider.GetKeysCount("wk"));

        // Without CACHE_SERVER the logger counts as loaded in the cache and uses <cache>_Log too.
        writeAppConfig(false);
        LoggerBase inCache = LoggerManager.GetLogger(loggerName(), "cacheT", "writerN", connString());
        // The entry read back carries the provider's writer name, so reads here are not filtered
        // by this logger's writer.
        assertEquals("writerT", inCache.Read("pk").LogWriterName);
        assertEquals(0, inCache.GetKeysCount("wk"));

        // Dispose closes the shared connection; the next logger opens a new one.
        inCache.Dispose();
        assertNull(inCache.Read("pk")); // no connection: no entry, as GetKeysCount gives 0
        assertNull(inCache.ReadLike("pk"));
        // A logger made after Dispose opens a new connection and still finds pk, so Dispose does
        // not remove stored entries.
        assertEquals(1, LoggerManager.GetLogger(loggerName(), "cacheT", "writerN", connString()).GetKeysCount("pk"));
    }

    @Test
    void readsCloseTheirStatements() throws Exception {
        writeAppConfig(true);
        LoggerBase logger = LoggerManager.GetLogger(loggerName(), "cacheS", "writerS", connString());
        // One entry that each of the five reads below must find.
        logger.Write("m", "sk", "msg");
        // Every statement the reads prepare is recorded through a connection that passes calls on.
        Statement real = LoggerBase._command;
        List<Statement> made = new ArrayList<>();
        ClassLoader loader = getClass().getClassLoader();
        Connection conn = (Connection) Proxy.newProxyInstance(loader, new Class<?>[] { Connection.class }, (p, m, a) -> {
            Object result = m.invoke(real.getConnection(), a);
            if (result instanceof PreparedStatement) made.add((Statement) result);
            return result;
        });
        // Answers getConnection with the recording connection and passes every other call to the
        // real statement, so reads that reach their connection through _command prepare statements
        // that get recorded.
        LoggerBase._command = (Statement) Proxy.newProxyInstance(loader, new Class<?>[] { Statement.class },
                (p, m, a) -> m.getName().equals("getConnection") ? conn : m.invoke(real, a));
        try {
            LogEntry query = new LogEntry();
            query.Key = "sk";
            assertNotNull(logger.Read("sk"));
            assertNotNull(logger.Read(query));
            assertNotNull(logger.Read("sk", "writerS"));
            assertNotNull(logger.Read(new String[] { "sk" }));
            assertNotNull(logger.ReadLike("sk"));
        } finally {
            // Restored in finally because _command is static and shared by every logger in this
            // JVM; a failed read would otherwise leave the proxy in place.
            LoggerBase._command = real;
        }
        // Five reads, one prepared statement each, and every one must be closed by the time the
        // reads return.
        assertEquals(5, made.size());
        for (Statement statement : made) {
            assertTrue(statement.isClosed());
        }
    }
}
