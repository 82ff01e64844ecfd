/*
 * Runs the shared database logger tests against a SQLite file in a temporary directory.
 */
package com.sytatro.qa.Common.Logging;

import java.nio.file.Path;
import org.junit.jupiter.api.io.TempDir;

class SQLiteLoggerTest extends LoggerTestBase {

    @TempDir
    static Path dir;

    String loggerName() {
        return "SQLITE";
    }

    String connString() {
        return "jdbc:sqlite:" + dir.resolve("log.db");
    }
}
