/*
 * Exercises the file logger and the null logger that LoggerManager returns for a kind name. The
 * file test writes once with each Write overload, then checks the log file's name pattern and its
 * fixed-width columns. The null test checks that nothing reaches disk or a SQLite logger open in
 * the same JVM, and that an empty cache name makes logger setup fail. Both tests write App.config
 * first, because its CACHE_SERVER setting decides which file a logger writes to.
 */
package com.sytatro.qa.Common.Logging;

import static org.junit.jupiter.api.Assertions.*;

import com.alachisoft.ncache.runtime.datasourceprovider.OperationResult;
import com.sytatro.qa.Common.Enums.OperationStatus;
import com.sytatro.qa.Common.SystemUtil;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class FileAndNullLoggerTest {

    @TempDir
    Path dir;

    @Test
    void fileLoggerWritesFormattedLines() throws Exception {
        LoggerTestBase.writeAppConfig(true);
        LoggerBase logger = LoggerManager.GetLogger("FILE", "cacheF", "writerF", dir.toString());
        logger.Write("m1", "msg1");
        logger.Write("m2", "k2", "msg2");
        logger.Write("m3", "k3", "msg3", OperationStatus.Failure);
        logger.Write("m4", "k4", "msg4", OperationResult.Status.FailureRetry);
        logger.Write("m5", "k5", "msg5", "Skipped");
        // Disposed before the directory is listed, so the file is read only after the logger is
        // done with it.
        logger.Dispose();

        File[] files = dir.toFile().listFiles();
        assertEquals(1, files.length);
        // The expected name is writer, cache, a timestamp down to milliseconds, and one more
        // non-blank token, ending in .log.
        assertTrue(files[0].getName().matches("writerF_cacheF_\\d{4}-\\d\\d-\\d\\d \\d\\d-\\d\\d-\\d\\d-\\d{3} \\S+\\.log"), files[0].getName());
        List<String> lines = Files.readAllLines(files[0].toPath());
        assertEquals(5, lines.size());
        // Each row holds key, status and message. The two-argument Write logs an empty key and
        // Success, and a string status is written as given.
        String[][] expected = { { "", "Success", "msg1" }, { "k2", "Success", "msg2" }, { "k3", "Failure", "msg3" }, { "k4", "FailureRetry", "msg4" }, { "k5", "Skipped", "msg5" } };
        for (int i = 0; i < 5; i++) {
            // Each line starts with a yyyy/MM/dd HH:mm:ss stamp of 19 characters followed by 8
            // spaces. That makes 27 characters, which is why substring(27) below starts at the
            // cache name.
            assertTrue(lines.get(i).matches("\\d{4}/\\d\\d/\\d\\d \\d\\d:\\d\\d:\\d\\d {8}.*"), lines.get(i));
            // Columns are left-justified to widths 30, 20, 19, 25 and 9, then four spaces and the
            // message. String.format pads but never cuts, so a value longer than its width pushes
            // the later columns right.
            assertEquals(String.format("%-30s %-20s %-19s %-25s %-9s    %s", "cacheF", "writerF", SystemUtil.GetLocalIPAddress(),
                    expected[i][0], expected[i][1], expected[i][2]), lines.get(i).substring(27));
        }

        // Provider logs, and a run inside the cache (no CACHE_SERVER), go to <cache>_Log.
        LoggerManager.GetLogger("FILE", "cacheF", "writerF", dir.toString(), true).Write("m", "k", "provider");
        assertTrue(Files.readString(dir.resolve("cacheF_Log")).contains("provider"));
        // Rewriting App.config between the two calls shows that the CACHE_SERVER setting is read
        // again for the new logger, not kept from the earlier one.
        LoggerTestBase.writeAppConfig(false);
        LoggerManager.GetLogger("FILE", "cacheG", "writerF", dir.toString()).Write("m", "k", "in cache");
        assertTrue(Files.readString(dir.resolve("cacheG_Log")).contains("in cache"));
    }

    @Test
    void nullLoggersLogNothingAndEmptyCacheNameFails() throws Exception {
        // A database logger open in the same JVM must not receive the null loggers' writes.
        LoggerTestBase.writeAppConfig(true);
        // This SQLite logger is opened only so that one exists in the JVM, and its open.db must
        // end up as the only file in the directory.
        LoggerManager.GetLogger("SQLITE", "c", "w", "jdbc:sqlite:" + dir.resolve("open.db"));
        // Both the no-argument GetLogger and the NONE kind must return a NullLogger.
        for (LoggerBase logger : new LoggerBase[] { LoggerManager.GetLogger(), LoggerManager.GetLogger("NONE", "c", "w", dir.toString()) }) {
            assertInstanceOf(NullLogger.class, logger);
            logger.Write("m", "k", "msg");
            logger.Write("m", "k", "msg", "Success");
            logger.Write("m", "k", "msg", OperationResult.Status.Success);
            // Reads of a NullLogger give null and counts give 0.
            assertNull(logger.Read("k"));
            assertNull(logger.Read(new String[] { "k" }));
            assertEquals(0, logger.GetKeysCount("k"));
        }
        assertArrayEquals(new String[] { "open.db" }, dir.toFile().list());

        // An empty cache name must make setup throw, with a message starting Unable to initialize
        // the logger.
        Exception exp = assertThrows(Exception.class, () -> LoggerManager.GetLogger("SQLITE", "", "w", "jdbc:sqlite:" + dir.resolve("x.db")));
        assertTrue(exp.getMessage().startsWith("Unable to initialize the logger"), exp.getMessage());
    }
}
