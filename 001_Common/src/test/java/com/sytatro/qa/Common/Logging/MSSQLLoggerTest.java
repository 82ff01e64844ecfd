package com.sytatro.qa.Common.Logging;

/** SQL Server's stand-in: H2 in SQL Server mode, in memory. */
class MSSQLLoggerTest extends LoggerTestBase {

    String loggerName() {
        return "MSSQL";
    }

    String connString() {
        return "jdbc:h2:mem:mssqllog;MODE=MSSQLServer;DB_CLOSE_DELAY=-1";
    }
}
