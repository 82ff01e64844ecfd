package com.sytatro.qa.Common.Logging;

/** Needs MariaDB on this machine (.ci/run starts it); -Dmysql.logger.url=... points elsewhere. */
class MySQLLoggerTest extends LoggerTestBase {

    String loggerName() {
        return "MYSQL";
    }

    String connString() {
        return System.getProperty("mysql.logger.url", "jdbc:mysql://127.0.0.1:3306/qa_logs?user=qa&password=qa");
    }
}
